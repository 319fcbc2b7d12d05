package org.eclipse.ohf.h3et.repository.definitions;

import org.eclipse.ohf.h3et.mif.core.model.MIFArtifactKind;

/**
 * Artefacts a repository holds once and that are found by their kind rather than by their id.
 */
public enum SpecialArtefactKind {
  RIM(MIFArtifactKind.RIM);

  private MIFArtifactKind artifact;

  private SpecialArtefactKind(MIFArtifactKind artifact) {
    this.artifact = artifact;
  }

  public MIFArtifactKind getArtifact() {
    return artifact;
  }
}
