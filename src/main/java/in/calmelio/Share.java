/*
 * Subclasses FileProvider unchanged, giving the provider its own class name.
 */
package in.calmelio;

import androidx.core.content.FileProvider;

public class Share extends FileProvider {

}
