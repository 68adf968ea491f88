/*
 * An empty FileProvider subclass, so it can be declared as its own provider.
 */
package cn.solrodor.ad.eyecare.util;

import androidx.core.content.FileProvider;

public class MdFileProvider extends FileProvider {
}
