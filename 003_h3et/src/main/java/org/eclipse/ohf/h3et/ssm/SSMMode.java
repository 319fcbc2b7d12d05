package org.eclipse.ohf.h3et.ssm;

/**
 * How a model is built: as itself, as an example that templates constrain, or as a template.
 */
public enum SSMMode {
  NORMAL, TEMPLATED_EXAMPLE, TEMPLATED_TEMPLATE
}
