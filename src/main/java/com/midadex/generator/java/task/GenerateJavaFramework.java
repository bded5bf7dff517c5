/*
 * Task entry point that hands the input's stream to FrameworkGenerator, which writes one stub
 * class per schema complex type into the target.
 */
package com.midadex.generator.java.task;

import com.midadex.framework.TaskStatus;
import com.midadex.framework.adapter.IEnvironment;
import com.midadex.framework.constants.CoreConstants;
import com.midadex.framework.core.IAdapterInput;
import com.midadex.framework.core.IAdapterOutput;
import com.midadex.framework.core.IFrameworkGraphene;
import com.midadex.generator.java.generator.FrameworkGenerator;

import java.io.InputStream;

public class GenerateJavaFramework 
  implements
  IFrameworkGraphene,
  CoreConstants
{	

  public TaskStatus execute(
      IAdapterInput  source, 
      IAdapterOutput target, 
      IEnvironment   parm)
  throws Exception {

      // The returned status is a fresh TaskStatus and is not changed here. Failures reach the
      // caller only as exceptions from generate.
      TaskStatus arcResult = new TaskStatus();

      InputStream isSource = source.getStream();
      
      FrameworkGenerator.generate(isSource, target);
        
      return arcResult;
    }
}
