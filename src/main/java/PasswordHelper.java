import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Scanner;

public class PasswordHelper {

	public static void main(String[] args) {
		String pw;
		// A single argument is taken as the user name; zero or several arguments fall back to an
		// interactive prompt.
		if( args != null && args.length==1) {
			pw = args[0];
		} else {
			Scanner reader = new Scanner(System.in);
			System.out.println("Username pls, enter for current windows one:");
			pw = reader.nextLine();
			// An empty line selects the login name of the running JVM user.
			if( pw == null || pw.length()==0) {
				pw = System.getProperty("user.name");
			}
			reader.close();
		}
		// The prompted or given value is a user name; from here on the variable holds the derived
		// password.
		pw = encodeWebShopPW( pw);
		System.out.println( pw);
	}

	/**
	 * derives the web shop password for the given user name and the current date
	 * as an MD5 hex string; returns an empty string if MD5 is unavailable
	 */
	protected static String encodeWebShopPW( String username) {
		String password_enc = "";
		try {
			LocalDateTime now = LocalDateTime.now();
			DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMdd");

			// The result changes at local midnight, so the same user name yields a different hash
			// on each calendar day.
			String password = String.format("%s%s%s", username, now.format(formatter), "SECRET_PLACEHOLDER");

			// generate MD5 value
			MessageDigest md = MessageDigest.getInstance("MD5");
			// getBytes() uses the platform default charset, so non-ASCII user names may hash
			// differently across machines.
			md.update(password.getBytes());

			byte byteData[] = md.digest();

			// convert the bytes to hex format
			StringBuffer sb = new StringBuffer();
			for (byte b : byteData) {
				// Masking with 0xff keeps negative bytes from printing as sign-extended values, so
				// each byte becomes exactly two hex digits.
				sb.append(String.format("%02x", b & 0xff));
			}

			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			System.err.println("should never happen" + e.getMessage());
		}
		return password_enc;
	}

}
