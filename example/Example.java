import com.hp.sw.bto.ast.security.context.PropertyOrigin;
import com.hp.sw.bto.ast.security.context.SecurityContext;
import com.hp.sw.bto.ast.security.context.SecurityContextFactoryUtils;

/**
 * Creates a security context through the shared factory and prints it.
 * <p>
 * Usage: Example USER CUSTOMER [ROLE ...]
 */
public class Example {

	public static void main(String[] args) {
		// USER and CUSTOMER are required; with fewer arguments the program exits with status 2
		// before making a context.
		if (args.length < 2) {
			System.err.println("Usage: Example USER CUSTOMER [ROLE ...]");
			System.exit(2);
		}
		// Every argument after USER and CUSTOMER is a role, so with exactly two arguments the role
		// array is empty.
		String[] roleNames = new String[args.length - 2];
		System.arraycopy(args, 2, roleNames, 0, roleNames.length);
		// external roles, so that they show in the token
		PropertyOrigin[] roles = PropertyOrigin.toPropertyOrigin(roleNames, true);

		SecurityContext securityContext = SecurityContextFactoryUtils
				.getSecurityContextFactory().createSecurityContext(args[0],
						args[1], roles, new PropertyOrigin[0]);
		System.out.println(securityContext);
	}

}
