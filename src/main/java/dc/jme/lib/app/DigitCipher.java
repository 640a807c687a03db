/*
 * Turns a string of digits into substituted text, using one of ten fixed digit-to-character tables
 * chosen by the string's first digit, and separately maps a single digit key to a permuted digit
 * value. The two static methods share no state and can be called in any order. decode builds its
 * result one character at a time, and mapKey prints each key it receives before returning.
 */
package dc.jme.lib.app;

public final class DigitCipher {

	/**
	 * Substitutes every digit of the code using a table chosen by the first
	 * digit; characters that are not digits are skipped.
	 */
	public static String decode(String code) {

		// Starts empty, so an empty input, a first character that is not a digit, or input with no
		// digits at all each return an empty string rather than null.
		String clearText = "";

		// Guards the charAt(0) call below; a null code is not checked and throws
		// NullPointerException here.
		if (0 < code.length()) {
			// The first character only picks the table and is not skipped, because each loop below
			// starts at index 0, so it is substituted by its own table too. For example, "07"
			// selects table '0', where '0' gives "y" and '7' gives "t", so the result is "yt". If
			// the first character is not a digit, no case matches and nothing is appended.
			switch (code.charAt(0)) {
			case '0':

				// Appends one output character per digit, in input order; characters without a
				// case are dropped, so "0-7" also yields "yt" and the result can be shorter than
				// the input.
				for (int i = 0; i < code.length(); i++) {
					switch (code.charAt(i)) {
					case '0':
						clearText = clearText + "y";
						break;
					case '1':
						clearText = clearText + "9";
						break;
					case '2':
						clearText = clearText + "z";
						break;
					case '3':
						clearText = clearText + "m";
						break;
					case '4':
						clearText = clearText + "d";
						break;
					case '5':
						clearText = clearText + "5";
						break;
					case '6':
						clearText = clearText + "k";
						break;
					case '7':
						clearText = clearText + "t";
						break;
					case '8':
						clearText = clearText + "j";
						break;
					case '9':
						clearText = clearText + "c";
						break;
					}
				}
				// Each break ends the outer switch after one table's pass; without it, control
				// would fall into the next case and append a second pass made with that case's
				// table.
				break;
			// Same scheme with a different table; some digits come out unchanged, so "13" maps '1'
			// to "j" and '3' to "3", giving "j3".
			case '1':
				for (int i = 0; i < code.length(); i++) {
					switch (code.charAt(i)) {
					case '0':
						clearText = clearText + "6";
						break;
					case '1':
						clearText = clearText + "j";
						break;
					case '2':
						clearText = clearText + "w";
						break;
					case '3':
						clearText = clearText + "3";
						break;
					case '4':
						clearText = clearText + "a";
						break;
					case '5':
						clearText = clearText + "5";
						break;
					case '6':
						clearText = clearText + "s";
						break;
					case '7':
						clearText = clearText + "b";
						break;
					case '8':
						clearText = clearText + "q";
						break;
					case '9':
						clearText = clearText + "4";
						break;
					}
				}
				break;

			case '2':
				for (int i = 0; i < code.length(); i++) {
					switch (code.charAt(i)) {
					case '0':
						clearText = clearText + "b";
						break;
					case '1':
						clearText = clearText + "m";
						break;
					case '2':
						clearText = clearText + "4";
						break;
					case '3':
						clearText = clearText + "t";
						break;
					case '4':
						clearText = clearText + "1";
						break;
					case '5':
						clearText = clearText + "z";
						break;
					case '6':
						clearText = clearText + "e";
						break;
					case '7':
						clearText = clearText + "3";
						break;
					case '8':
						clearText = clearText + "v";
						break;
					case '9':
						clearText = clearText + "5";
						break;
					}
				}
				break;

			case '3':
				for (int i = 0; i < code.length(); i++) {
					switch (code.charAt(i)) {
					case '0':
						clearText = clearText + "6";
						break;
					case '1':
						clearText = clearText + "3";
						break;
					case '2':
						clearText = clearText + "g";
						break;
					case '3':
						clearText = clearText + "h";
						break;
					case '4':
						clearText = clearText + "r";
						break;
					case '5':
						clearText = clearText + "7";
						break;
					case '6':
						clearText = clearText + "k";
						break;
					case '7':
						clearText = clearText + "5";
						break;
					case '8':
						clearText = clearText + "f";
						break;
					case '9':
						clearText = clearText + "e";
						break;
					}
				}
				break;

			case '4':
				for (int i = 0; i < code.length(); i++) {
					switch (code.charAt(i)) {
					case '0':
						clearText = clearText + "9";
						break;
					case '1':
						clearText = clearText + "e";
						break;
					case '2':
						clearText = clearText + "2";
						break;
					case '3':
						clearText = clearText + "t";
						break;
					case '4':
						clearText = clearText + "p";
						break;
					case '5':
						clearText = clearText + "5";
						break;
					case '6':
						clearText = clearText + "w";
						break;
					case '7':
						clearText = clearText + "n";
						break;
					case '8':
						clearText = clearText + "u";
						break;
					case '9':
						clearText = clearText + "y";
						break;
					}
				}
				break;
			// Traced example for this table: "58" maps '5' to "3" and '8' to "j", giving "3j".
			case '5':
				for (int i = 0; i < code.length(); i++) {
					switch (code.charAt(i)) {
					case '0':
						clearText = clearText + "4";
						break;
					case '1':
						clearText = clearText + "1";
						break;
					case '2':
						clearText = clearText + "i";
						break;
					case '3':
						clearText = clearText + "f";
						break;
					case '4':
						clearText = clearText + "d";
						break;
					case '5':
						clearText = clearText + "3";
						break;
					case '6':
						clearText = clearText + "m";
						break;
					case '7':
						clearText = clearText + "x";
						break;
					case '8':
						clearText = clearText + "j";
						break;
					case '9':
						clearText = clearText + "8";
						break;
					}
				}
				break;
			case '6':
				for (int i = 0; i < code.length(); i++) {
					switch (code.charAt(i)) {
					case '0':
						clearText = clearText + "4";
						break;
					case '1':
						clearText = clearText + "s";
						break;
					case '2':
						clearText = clearText + "v";
						break;
					case '3':
						clearText = clearText + "d";
						break;
					case '4':
						clearText = clearText + "1";
						break;
					case '5':
						clearText = clearText + "b";
						break;
					case '6':
						clearText = clearText + "5";
						break;
					case '7':
						clearText = clearText + "j";
						break;
					case '8':
						clearText = clearText + "e";
						break;
					case '9':
						clearText = clearText + "8";
						break;
					}
				}
				break;
			case '7':
				for (int i = 0; i < code.length(); i++) {
					switch (code.charAt(i)) {
					case '0':
						clearText = clearText + "3";
						break;
					case '1':
						clearText = clearText + "1";
						break;
					case '2':
						clearText = clearText + "m";
						break;
					case '3':
						clearText = clearText + "g";
						break;
					case '4':
						clearText = clearText + "d";
						break;
					case '5':
						clearText = clearText + "4";
						break;
					case '6':
						clearText = clearText + "a";
						break;
					case '7':
						clearText = clearText + "t";
						break;
					case '8':
						clearText = clearText + "9";
						break;
					case '9':
						clearText = clearText + "r";
						break;
					}
				}
				break;
			case '8':
				for (int i = 0; i < code.length(); i++) {
					switch (code.charAt(i)) {
					case '0':
						clearText = clearText + "6";
						break;
					case '1':
						clearText = clearText + "2";
						break;
					case '2':
						clearText = clearText + "h";
						break;
					case '3':
						clearText = clearText + "s";
						break;
					case '4':
						clearText = clearText + "9";
						break;
					case '5':
						clearText = clearText + "j";
						break;
					case '6':
						clearText = clearText + "1";
						break;
					case '7':
						clearText = clearText + "f";
						break;
					case '8':
						clearText = clearText + "n";
						break;
					case '9':
						clearText = clearText + "e";
						break;
					}
				}
				break;
			// Traced example for this table: "90" maps '9' to "q" and '0' to "z", giving "qz".
			case '9':
				for (int i = 0; i < code.length(); i++) {
					switch (code.charAt(i)) {
					case '0':
						clearText = clearText + "z";
						break;
					case '1':
						clearText = clearText + "7";
						break;
					case '2':
						clearText = clearText + "u";
						break;
					case '3':
						clearText = clearText + "3";
						break;
					case '4':
						clearText = clearText + "6";
						break;
					case '5':
						clearText = clearText + "8";
						break;
					case '6':
						clearText = clearText + "k";
						break;
					case '7':
						clearText = clearText + "e";
						break;
					case '8':
						clearText = clearText + "b";
						break;
					case '9':
						clearText = clearText + "q";
						break;
					}
				}
				break;
			}
		}
		// The result has at most as many characters as code, one for each digit it contains.
		return clearText;
	}

	/**
	 * Maps a digit key to its substituted digit value; any other character
	 * is returned as its character code.
	 */
	public static int mapKey(char keyCode) {
		// Writes every key to standard output before mapping, so each call has this side effect
		// even for non-digit keys.
		System.out.println("Key is  :: " + keyCode);
		// The ten digit cases return ten distinct values from 0 to 9, so the digits are permuted;
		// for example, '2' gives 8 and '9' gives 0.
		switch (keyCode) {
		case '0':
			return 3;
		case '1':
			return 5;
		case '2':
			return 8;
		case '3':
			return 7;
		case '4':
			return 1;
		case '5':
			return 2;
		case '6':
			return 9;
		case '7':
			return 4;
		case '8':
			return 6;
		case '9':
			return 0;
		default:
			// Any other char widens to its character code, so 'a' returns 97 and '#' returns 35;
			// only a control character whose code is 0 to 9 returns a value in the same range as a
			// digit's result.
			return keyCode;
		}
	}
}
