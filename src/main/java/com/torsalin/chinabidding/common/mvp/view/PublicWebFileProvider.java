/*
 * Empty FileProvider subclass; every behavior is inherited from androidx FileProvider.
 */
package com.torsalin.chinabidding.common.mvp.view;

import androidx.core.content.FileProvider;

public class PublicWebFileProvider extends FileProvider {
}
