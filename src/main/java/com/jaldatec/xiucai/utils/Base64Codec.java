/*
 * Converts between bytes and standard Base64 text with '=' padding, using two lookup tables that
 * the static block fills once. encode turns each 3-byte group into four 6-bit indices into
 * ENCODE_TABLE and then pads the 1- or 2-byte tail. decode first strips whitespace in place,
 * requires a multiple of four characters, and maps them back through DECODE_TABLE. It returns null
 * for malformed input rather than throwing. RsaSigner uses decode for its key and encode for its
 * result.
 */
package com.jaldatec.xiucai.utils;

public final class Base64Codec {

	private static char PAD_CHAR = '=';
	/**
	 * Indexed by character code; -1 marks every character outside the alphabet, including '=', so
	 * padding must be tested separately.
	 */
	private static byte[] DECODE_TABLE = new byte[128];
	private static char[] ENCODE_TABLE = new char[64];
	private static boolean isWhitespace( char c ) {
		return ( c == ' ' || c == '\r' || c == '\n' || c == '\t' );
	}

	private static boolean isPadChar( char c ) {
		return ( c == PAD_CHAR );
	}

	private static boolean isBase64Char( char c ) {
		// The c < 128 test keeps non-ASCII characters from indexing past the table and rejects
		// them.
		return ( c < 128 && DECODE_TABLE[c] != -1 );
	}

	static {
		int i;
		int j;
		// Fill the DECODE_TABLE with default value "-1"
		for ( i = 0; i < DECODE_TABLE.length; i++ ) {
			DECODE_TABLE[i] = ( byte ) -1;
		}
		// Fill in the known base64 characters and their numeric values

		for ( i = 'Z'; i >= 'A'; i-- ) {
			// 'A'..'Z' map to 0..25, e.g. 'C' to 2; the loops below give 'a'..'z' 26..51 and
			// '0'..'9' 52..61.
			DECODE_TABLE[i] = ( byte ) ( i - 'A' );
		}
		for ( i = 'z'; i >= 'a'; i-- ) {
			DECODE_TABLE[i] = ( byte ) ( i - 'a' + 26 );
		}
		for ( i = '9'; i >= '0'; i-- ) {
			DECODE_TABLE[i] = ( byte ) ( i - '0' + 52 );
		}
		DECODE_TABLE[( int ) '+']= ( byte ) 62;
		DECODE_TABLE[( int ) '/'] = ( byte ) 63;
		// Fill the ENCODE_TABLE
		for ( i = 0; i <= 25; i++ ) {
			ENCODE_TABLE[i] = ( char ) ( 'A' + i );
		}
		for ( i = 26, j = 0; i <= 51; i++, j++ ) {
			ENCODE_TABLE[i] = ( char ) ( 'a' + j );
		}
		for ( i = 52, j = 0; i <= 61; i++, j++ ) {
			ENCODE_TABLE[i] = ( char )( '0' + j );
		}
		ENCODE_TABLE[62] = '+';
		ENCODE_TABLE[63] = '/';

	}

	// 64 *6 = 384
	// 3*8 = 24
	/**
	 * <p>
	 * Encode a byte array as Base-64.
	 * </p>
	 * 
	 * @param data
	 *            byte array to be encoded
	 * @return String containing encoded bytes
	 */
	public static String encode(final byte[] data) {
		if ( data == null ) {
			return null;
		}
		// mod can only be 0, 8 or 16; e.g. 5 bytes give bits 40, segments 1, mod 16, outChars 8.
		int bits = data.length * 8;
		if ( bits == 0 )
			return "";
		int mod = bits % 24;
		int segments = bits / 24;
		int outChars = ( mod != 0 ) ? ( segments + 1 ) * 4 : segments * 4;
		int val;
		int idx = 0;
		int outIdx = 0;
		char[] out = new char[outChars];
		for ( int i = 0; i < segments; i++ ) { // Encode each full 3 byte chunk

			byte b1 = data[idx++], b2 = data[idx++], b3 = data[idx++];
			// Java bytes are signed and >> copies the sign bit, so the XOR masks clear those
			// copied bits; e.g. b1 = (byte)0xFF gives b1 >> 2 = -1, and ^0xC0 leaves 0x3F = 63
			// once cast to byte.
			byte hlnbl = ( byte ) ( b2 & 0x0f ), hlb = ( byte ) ( b1 & 0x3 ), hfb = ( ( b1 & 0x80 ) == 0 ) ? ( byte ) ( b1 >> 2 ) : ( byte ) ( ( b1 >> 2 ) ^ 0xC0 ), hhfnb = ( ( b2 & 0x80 ) == 0 ) ? ( byte ) ( b2 >> 4 )
					: ( byte ) ( ( b2 >> 4 ) ^ 0xf0 ), hhlb = ( ( b3 & 0x80 ) == 0 ) ? ( byte ) ( b3 >> 6 ) : ( byte ) ( ( b3 >> 6 ) ^ 0xfc );
			// Handle the first byte
			val = hfb;
			out[outIdx++] = ENCODE_TABLE[val];

			// Handle the second byte
			val = hhfnb| ( hlb << 4 );
			out[outIdx++] = ENCODE_TABLE[val];

			// Handle the third byte
			val = hhlb| ( hlnbl << 2 );
			out[outIdx++] = ENCODE_TABLE[val];

			// Handle the fourth byte
			val = b3 & 0x3f;
			out[outIdx++] = ENCODE_TABLE[val];

		}
		// One leftover byte gives two characters and "==", e.g. 'M' (77): 77 >> 2 = 19 'T', (77 &
		// 3) << 4 = 16 'Q', giving "TQ==".
		if ( mod == 8 ) {
			byte b1 = data[idx];
			byte hnb = ( byte ) ( b1 & 3 );
			byte hb = ( ( b1 & 0x80 ) == 0 ) ? ( byte ) ( b1 >> 2 ) : ( byte ) ( ( b1 >> 2 ) ^ 0xC0 );
			val = hb;
			out[(outIdx++)] = ENCODE_TABLE[val];
			val = (hnb << 4);
			out[(outIdx++)] = ENCODE_TABLE[val];
			out[(outIdx++)] = PAD_CHAR;
			out[(outIdx++)] = PAD_CHAR;

		} else if ( mod == 16 ) {
			byte b1 = data[idx];
			byte b2 = data[idx + 1];
			byte hlnbl = ( byte ) ( b2 & 0x0f );

			byte hlb = ( byte ) ( b1 & 3 );
			byte hfb = ( ( b1 & 0x80 ) == 0 ) ? ( byte ) ( b1 >> 2 ) : ( byte ) ( ( b1 >> 2 ) ^ 0xC0 );
			byte hhfnb = ( ( b2 & 0x80 ) == 0 ) ? ( byte ) ( b2 >> 4 ) : ( byte ) ( ( b2 >> 4 ) ^ 0xf0 );
			val = hfb;
			out[outIdx++] = ENCODE_TABLE[val];

			val = hhfnb | ( hlb << 4 );
			out[outIdx++] = ENCODE_TABLE[val];

			val = hlnbl << 2;
			out[outIdx++] = ENCODE_TABLE[val];

			out[outIdx++] = PAD_CHAR;
		}
		return new String(out);
	}

	/**
	 * <p>
	 * Decode a Base-64 encoded string into a byte array.
	 * </p>
	 * 
	 * @param data
	 *            String containing Base-64 data
	 * @return Array containing decoded data.
	 */
	public  static byte[] decode(String data) {
		if ( data == null ) {
			return null;
		}
		char[] chars = data.toCharArray();
		// Whitespace is removed before the length check, so line-wrapped input is measured by its
		// payload characters only.
		int len = stripWhitespace( chars );
		if ( len % 4 != 0 ) {
			return null;
		}// Valid base64 data is always a multiple of four bytes in length.
		int lengths = len / 4;
		if ( lengths == 0 ) {
			return new byte[0];
		}

		// Allocates three bytes per group; a padded ending copies into a shorter array below.
		byte[] decodedData = new byte[( lengths ) * 3];
		int i = 0, idx = 0;
		int c1, c2, c3, c4;
		// Every group except the last must be four alphabet characters; '=' is accepted only in
		// the final group.
		for ( i = 0; i < lengths-1; i++ ) {
			c1 = chars[idx++];
			if ( ! isBase64Char( ( char ) c1 ) )
				return null;
			c2 = chars[idx++];
			if ( !isBase64Char( ( char ) c2 ) )
				return null;

			c3 = chars[idx++];
			if ( !isBase64Char( ( char ) c3 ) )
				return null;

			c4 = chars[idx++];
			if ( !isBase64Char( ( char ) c4 ) )
				return null;

			byte b1 = DECODE_TABLE[c1], b2 = DECODE_TABLE[c2], b3 = DECODE_TABLE[c3], b4 = DECODE_TABLE[c4];
			// Rebuilds three bytes from four 6-bit values, e.g. "TWFu" (19, 22, 5, 46) gives 77
			// 'M', 97 'a', 110 'n'.
			decodedData[(i * 3)] = ( byte ) ( ( b1 << 2 ) | ( b2 >> 4 ) );
			decodedData[(i * 3 + 1)] = ( byte ) ( ( ( ( b2 & 0xf ) << 4 ) | ( b3 >> 2 ) & 0xf ) );
			decodedData[(i * 3 + 2)] = ( byte ) ( b3 << 6 | b4 );
		}
		// After the loop i is lengths-1, so the final group writes into the last 3-byte slot.
		c1 = chars[idx++];
		if ( isBase64Char( ( char ) c1 ) ) {

			c2 = chars[idx++];

			if ( isBase64Char( ( char ) c2 ) ) {
				byte b1 = DECODE_TABLE[c1], b2 = DECODE_TABLE[c2];
				c3 = chars[idx++];
				c4 = chars[idx++];

				// No padding, so the full array is returned.
				if ( isBase64Char( ( char ) c3 ) && isBase64Char( ( char ) c4 ) ) {
					byte b3 = DECODE_TABLE[c3], b4 = DECODE_TABLE[c4];
					decodedData[(i * 3)] = ( byte ) ( ( b1 << 2 ) | ( b2 >> 4 ) );
					decodedData[(i * 3 + 1)] = ( byte ) ( ( ( ( b2 & 0xf ) << 4 ) | ( b3 >> 2 ) & 0xf ) );
					decodedData[(i * 3 + 2)] = ( byte ) ( b3 << 6 | b4 );

					return decodedData;

				} else if ( isPadChar( ( char ) c3 ) && isPadChar( ( char ) c4 ) ) {
					// both characters are padding chars
					if ( ( b2 & 0xf ) != 0 ) { // last 4 bits should be zero

						return null;

					}
					// Keeps the i full groups and appends one byte, for a length of i*3+1.
					byte[] tmp = new byte[i * 3 + 1];
					System.arraycopy( decodedData, 0, tmp, 0, i * 3 );

					tmp[(i * 3)] = ( byte ) ( ( b1 << 2 ) | ( b2 >> 4 ) );
					return tmp;

				} else if ( !isPadChar( ( char ) c3 ) && isPadChar( ( char ) c4 ) ) {
					// one padding char only

					byte b3 = DECODE_TABLE[c3];
					// With a single '=' two bytes are encoded, so the low two bits of the third
					// character must be zero.
					if ( ( b3 & 3 ) != 0 ) { // last 2 bits should be zero

						return null;

					}
					byte[] tmp = new byte[i * 3 + 2];
					System.arraycopy( decodedData, 0, tmp, 0, i * 3 );
					tmp[i * 3] = ( byte ) ( ( b1 << 2 ) | ( b2 >> 4 ) );

					tmp[(i * 3 + 1)] = ( byte ) ( ( ( ( b2 & 0xf ) << 4 ) | ( b3 >> 2 ) & 0xf ) );

					return tmp;

				}
			}
		}
		// Reached for any other ending, such as '=' in the first or second position of the last
		// group, or '=' followed by a data character.
		return null;
	}
	

	/**
	 * Compacts in place by moving non-whitespace characters to the front and returning their
	 * count; characters past that count are left as they were and are not read by decode.
	 */
	private  static int stripWhitespace( char[] data ) {
		if ( data == null )
			return 0;

		int newSize = 0;
		int len = data.length;
		for ( int i = 0; i < len; i++ ) {
			if ( !isWhitespace( data[i] ) ) {
				data[newSize++] = data[i];

			}
		}
		return newSize;

	}

}
