package org.eclipse.ohf.hl7v2.ui.conformance.controller;

/**
 * The controller of a conformance-profile editor, which its pages and sections hold.
 */
public class CMEController {
}
