/* Part of the replacement for the maker's framework: a grid of items; the subclass places them. */
package com.make.framework.widget;

public abstract class MKGridView extends MKScrollView {
}
