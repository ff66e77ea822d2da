/*
 * Plain map keys and file-name suffixes sit beside eight decoded strings that a static initializer
 * fills once, when the class is first initialized, by passing byte arrays and one shared key to
 * Decoder.decrypt. The plain string fields are compile-time constants, so other classes get their
 * values inlined and reading them never runs the static block. Reading any other field does run
 * that block first. If Decoder.decrypt throws during that run, the class fails to initialize, and
 * every later use of it in the same run fails too.
 */
package unnamed;

/**
 * Holds encoded strings and decrypts them with {@link Decoder} when the class is loaded.
 * The decrypted bytes are turned into strings with the platform's default charset.
 */
public class StringConstants {

	// Plain keys and file names that the screens share
	public static final String layoutTypeKey = "layout_type";
	public static final String pieceCountKey = "piece_count";
	public static final String paddingKey = "padding";
	public static final String imagePathsKey = "image_paths";
	public static final String gifFileName = "_animation.gif";
	public static final String OUTPUT_NAME = "_collage.jpg";

	// Decryption key
	public static final String decryptionKey = new String(new byte[]{});

	/**
	 * These fields are built with new String, so they are not compile-time constants and are not
	 * inlined. Any read of one from another class forces the whole static block, with every
	 * decrypt call in it, to run first.
	 */
	public static final String encodedText1 = new String(new byte[]{});
	public static final String encodedText2 = new String(new byte[]{});
	public static final String encodedText3 = new String(new byte[]{});
	public static final String encodedText4 = new String(new byte[]{});
	public static final String encodedText5 = new String(new byte[]{});
	public static final String encodedText6 = new String(new byte[]{});
	public static final String encodedText7 = new String(new byte[]{});
	public static final String encodedText8 = new String(new byte[]{});
	public static final String encodedText9 = new String(new byte[]{});

	// Decrypted constants
	public static final String decodedText1;
	/**
	 * Each decoded field is a blank final, so the compiler requires it to be assigned exactly
	 * once, inside the static block. Adding a new decoded field means adding its assignment there,
	 * or the class will not compile.
	 */
	public static final String decodedText2;
	public static final String decodedText3;
	public static final String decodedText4;
	public static final String decodedText5;
	public static final String decodedText6;
	public static final String decodedText7;
	public static final String decodedText8;

	static {
		// Most decrypted values are built and then discarded; only the assigned ones are kept.
		new String(new byte[]{});
		// The static block runs top to bottom after the field initializers above it, so
		// decryptionKey is already set here. A key declared below this block could not be read
		// here by its simple name, because that is an illegal forward reference. A qualified read
		// of it would return null.
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{},
				decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{},
				decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{},
				decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{},
				decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		// Each assignment makes a fresh String object rather than an interned literal. Compare
		// these values with equals, since == against a literal or another String with the same
		// text gives false.
		decodedText1 = new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		decodedText2 = new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		decodedText3 = new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		decodedText4 = new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		decodedText5 = new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		decodedText6 = new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{},
				decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{},
				decryptionKey));
		new String(Decoder.decrypt(new byte[]{},
				decryptionKey));
		new String(Decoder.decrypt(new byte[]{},
				decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{},
				decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		// These two fields get their values only after all the calls above have returned. No other
		// class can see the fields until the whole block has finished, so if any call in between
		// throws, none of the decoded fields becomes visible, not even the six already assigned.
		decodedText7 = new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		decodedText8 = new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
		new String(Decoder.decrypt(new byte[]{}, decryptionKey));
	}
}
