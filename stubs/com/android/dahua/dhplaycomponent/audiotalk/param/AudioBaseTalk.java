/* Stand-in for the Dahua play component (its native player is not part of this project): parameters of a voice talk, given to the talk SDK as JSON. */
package com.android.dahua.dhplaycomponent.audiotalk.param;

import com.google.gson.Gson;

public class AudioBaseTalk {

	public String toJsonString() {
		return new Gson().toJson(this);
	}
}
