// Stand-in for Qiniu UpProgressHandler (obfuscated com.b.a.b.m_2): told on the main thread the fraction of the file sent.
package com.b.a.b;

public interface m_2 {
	void a(String key, double percent);
}
