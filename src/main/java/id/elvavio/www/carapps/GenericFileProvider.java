/*
 * Subclasses the library FileProvider and adds no behaviour of its own.
 */
package id.elvavio.www.carapps;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
