// Stand-in for Easemob chat 2.x: splits a name into tokens; a Chinese character's target is its upper-case pinyin (ICU Han-Latin), other text stays as it is.
package com.easemob.util;

import android.icu.text.Transliterator;

import java.util.ArrayList;

public class HanziToPinyin {
	private static HanziToPinyin instance;
	private Transliterator toLatin;

	public static class Token {
		public static final int LATIN = 1;
		public static final int PINYIN = 2;
		public int type;
		public String source;
		public String target;

		Token(int type, String source, String target) {
			this.type = type;
			this.source = source;
			this.target = target;
		}
	}

	public static synchronized HanziToPinyin getInstance() {
		if (instance == null) {
			instance = new HanziToPinyin();
		}
		return instance;
	}

	public synchronized ArrayList<Token> get(String input) {
		ArrayList<Token> tokens = new ArrayList<Token>();
		StringBuilder latin = new StringBuilder();
		for (int i = 0; i < input.length(); i++) {
			String c = input.substring(i, i + 1);
			if (Character.UnicodeScript.of(c.charAt(0)) != Character.UnicodeScript.HAN) {
				latin.append(c);
				continue;
			}
			if (latin.length() > 0) {
				tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
				latin.setLength(0);
			}
			tokens.add(new Token(Token.PINYIN, c, pinyin(c)));
		}
		if (latin.length() > 0) {
			tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
		}
		return tokens;
	}

	private String pinyin(String hanzi) {
		try {
			if (toLatin == null) {
				toLatin = Transliterator.getInstance("Han-Latin/Names; Latin-ASCII; Any-Upper");
			}
			return toLatin.transliterate(hanzi).trim();
		} catch (RuntimeException e) {
			return hanzi;
		}
	}
}
