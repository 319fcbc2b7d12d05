package org.eclipse.ohf.h3et.instanceeditor.core.services;

/**
 * How the artifact builder fills a new instance: whether optional features are built, and which
 * classes are built where an association offers a choice (the first one, every one, or as many
 * different ones as the cardinality allows; with none of these set, choices are taken in turn).
 * The policy is one int of flags, so it can be copied through getPolicy.
 */
public class BuildPolicy {

  public static final int BUILD_OPTIONAL = 1;
  public static final int BUILD_ALL_CHOICES = 2;
  public static final int BUILD_FIRST_CHOICE = 4;
  public static final int BUILD_DIFFERENT_CHOICES = 8;
  private static final int CHOICES = BUILD_ALL_CHOICES | BUILD_FIRST_CHOICE | BUILD_DIFFERENT_CHOICES;

  private int policy;

  public BuildPolicy() {
    this(0);
  }

  public BuildPolicy(int policy) {
    this.policy = policy;
  }

  public int getPolicy() {
    return policy;
  }

  public boolean isBuildOptional() {
    return (policy & BUILD_OPTIONAL) != 0;
  }

  public void setBuildOptional(boolean buildOptional) {
    policy = buildOptional ? policy | BUILD_OPTIONAL : policy & ~BUILD_OPTIONAL;
  }

  public boolean isBuildAllChoices() {
    return (policy & BUILD_ALL_CHOICES) != 0;
  }

  public boolean isBuildFirstChoice() {
    return (policy & BUILD_FIRST_CHOICE) != 0;
  }

  public boolean isBuildDifferentChoices() {
    return (policy & BUILD_DIFFERENT_CHOICES) != 0;
  }

  /**
   * The choice settings exclude each other: setting one clears the others.
   */
  public void setBuildAllChoices() {
    setChoice(BUILD_ALL_CHOICES);
  }

  public void setBuildFirstChoice() {
    setChoice(BUILD_FIRST_CHOICE);
  }

  public void setBuildDifferentChoices() {
    setChoice(BUILD_DIFFERENT_CHOICES);
  }

  private void setChoice(int choice) {
    policy = (policy & ~CHOICES) | choice;
  }
}
