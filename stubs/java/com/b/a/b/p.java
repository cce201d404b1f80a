// Stand-in for Qiniu UploadOptions (obfuscated com.b.a.b.p): only the progress handler is used here.
package com.b.a.b;

import java.util.Map;

public class p {

	final m_2 progress;

	public p(Map<String, String> params, String mimeType, boolean checkCrc, m_2 progressHandler, Object cancellationSignal) {
		progress = progressHandler;
	}
}
