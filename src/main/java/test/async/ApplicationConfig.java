/*
 * Registers a JAX-RS application whose resources are served under the webresources path.
 */
package test.async;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

@ApplicationPath("webresources")
public class ApplicationConfig extends Application {
}
