/*
 * Factory contract: builds a DataTask that reports to the given listener.
 */
package com.obteren.android.phone.data;

import com.obteren.android.phone.framework.data.DataTask;

public interface IUIDataTask {
	 public DataTask newDataTask(DataTask.DataTaskListener listener);
}
