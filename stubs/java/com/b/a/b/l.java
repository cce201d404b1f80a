// Stand-in for Qiniu UpCompletionHandler (obfuscated com.b.a.b.l): told on the main thread how an upload ended.
package com.b.a.b;

import com.b.a.a.g;

import org.json.JSONObject;

public interface l {
	void a(String key, g info, JSONObject response);
}
