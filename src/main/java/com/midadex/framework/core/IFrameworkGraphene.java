package com.midadex.framework.core;

import com.midadex.framework.TaskStatus;
import com.midadex.framework.adapter.IEnvironment;

/**
 * A task that the task runner calls with an input, an output and its environment.
 */
public interface IFrameworkGraphene {

    TaskStatus execute(IAdapterInput source, IAdapterOutput target, IEnvironment parm) throws Exception;
}
