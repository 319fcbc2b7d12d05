package org.eclipse.ohf.h3et.mif.core.base;

/**
 * A run of text drawn in one font style (an SWT style constant such as SWT.BOLD or SWT.NONE).
 */
public class TextFragment {

  private int style;
  private String text;

  public TextFragment(int style, String text) {
    this.style = style;
    this.text = text;
  }

  public int getStyle() {
    return style;
  }

  public String getText() {
    return text;
  }
}
