// Stand-in for the ESP-Touch library (not served): a provisioning task.
package com.espressif.iot.esptouch;

import java.util.List;

public interface IEsptouchTask {
	void setPackageBroadcast(boolean broadcast);

	void setEsptouchListener(IEsptouchListener listener);

	List<IEsptouchResult> executeForResults(int expectTaskResultCount);

	void interrupt();
}
