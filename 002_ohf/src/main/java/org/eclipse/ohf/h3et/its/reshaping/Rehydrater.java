/*
 * Rebuilds a reshaped RIM document into the structure of its root class's unreshaped model.
 * rehydrate fetches that model's entry point and hands it to rehydrateClass, which walks the
 * target definition. Attributes are filled from fixed values, matching source attributes or
 * defaults. Associations are rebuilt from source features whose original-path step at the current
 * level matches them: collapsed features are pushed into a new child one level deeper, and direct
 * associations restart at level 0 with their own target's features. Source unknown nodes are
 * cloned across, except those named "reshaped".
 */
package org.eclipse.ohf.h3et.its.reshaping;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.VocabularyConstraints;
import org.eclipse.ohf.h3et.datatypes.iso.IsoANY;
import org.eclipse.ohf.h3et.datatypes.iso.IsoBAG;
import org.eclipse.ohf.h3et.datatypes.iso.IsoCOLL;
import org.eclipse.ohf.h3et.datatypes.iso.IsoDSET;
import org.eclipse.ohf.h3et.datatypes.iso.IsoFactory;
import org.eclipse.ohf.h3et.its.objectmodel.RimAssociation;
import org.eclipse.ohf.h3et.its.objectmodel.RimAttribute;
import org.eclipse.ohf.h3et.its.objectmodel.RimClass;
import org.eclipse.ohf.h3et.its.objectmodel.RimDocument;
import org.eclipse.ohf.h3et.its.objectmodel.RimFeature;
import org.eclipse.ohf.h3et.its.objectmodel.RimUnknown;
import org.eclipse.ohf.h3et.repository.CloneClassFactory;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;
import org.eclipse.ohf.h3et.ssm.Association;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.CloneClass;
import org.eclipse.ohf.h3et.ssm.Conformance;
import org.eclipse.ohf.h3et.ssm.EntryPoint;
import org.eclipse.ohf.h3et.ssm.ExtendingClass;
import org.eclipse.ohf.h3et.ssm.Feature;
import org.eclipse.ohf.h3et.ssm.SSMMode;

public class Rehydrater extends Worker {

  /**
   * When true, a simple-typed attribute that gets no source or fixed value receives the default
   * value from its definition.
   */
  boolean defaultValues;

  public Rehydrater(RepositoryContext context, IsoFactory factory, boolean defaultValues) {
    super(context, factory);
    this.defaultValues = defaultValues;
  }

  /**
   * The new root is built from the normal-mode entry point, not from the source root, and is
   * filled at level 0 from the source root's features. Pre- and post-features are added to the new
   * document as the same objects. A missing entry point raises H3ETException.
   */
  public RimDocument rehydrate(RimDocument doc) throws H3ETException {
    EntryPoint ep = CloneClassFactory.createSSM(context, doc.getRoot().getDefinition().getInstanceName(), SSMMode.NORMAL, null, false, false);
    if (ep == null)
      throw new H3ETException("unable to get unreshaped model for "+doc.getRoot().getDefinition().getInstanceName());
    
    RimClass root = new RimClass(ep);
    rehydrateClass(root, doc.getRoot().getDefinition(), doc.getRoot(), doc.getRoot().getFeatures(), 0, 0);
    RimDocument result = new RimDocument();
    result.getPreFeatures().addAll(doc.getPreFeatures());
    result.getPostFeatures().addAll(doc.getPostFeatures());
    result.setRoot(root);
    return result;
  }

  /**
   * level counts how many original-path steps of the candidate features have already been matched
   * by enclosing collapsed associations.
   */
  private void rehydrateClass(RimClass target, CloneClass sourceDefn, RimClass source, List<RimFeature> candidateFeatures, int level, int flag) throws H3ETException {
    for (Attribute a : target.getDefinition().getAttributes()) {
      rehydrateAttribute(target, a, sourceDefn, candidateFeatures, level);
    }    
    for (Feature f : target.getDefinition().getFeatures()) {
      if (f instanceof Association) {
        Association a = (Association) f;
        List<RimFeature> features = collectFeatures(a, candidateFeatures, level);
        // A mandatory association (minimum cardinality 1) is created even when no feature matches,
        // so required structure exists. Optional associations without features are left out.
        if (a.getCardinality().getMin() == 1 || features.size() > 0) {
          if (featuresAreNotCollapsed(features, level, a)) {
            createAssociation(target, a, features, level);
          } else {
            createCollapsedAssociation(target, a, features, level);
          }
        }
      }
    }

    // Classes built without a source instance pass null here and get no unknowns.
    if (source != null)
      rehydrateUnknowns(target, source);
  }  
  
  /**
   * Each node is cloned, so the new tree does not share DOM nodes with the source.
   */
  private void rehydrateUnknowns(RimClass target, RimClass source) {
    for (RimFeature f : source.getFeatures()) {
      if (f instanceof RimUnknown) {
        RimUnknown u = (RimUnknown) f;
        if (!"reshaped".equals(u.getName()))
          target.getFeatures().add(new RimUnknown(u.getNode().cloneNode()));
      }
    }
  }

  /**
   * Only the first feature is inspected, and it decides for the whole list. An attribute means
   * collapsed. At level 0, a feature with no original path is a direct association. Otherwise the
   * last step of its path must match a; for example, with path [x, y], a that matches x but not y
   * is collapsed.
   */
  private boolean featuresAreNotCollapsed(List<RimFeature> features, int level, Association a) throws H3ETException {
    // an empty list is treated as not collapsed
    if (features.size() == 0)
      return true;
    if (!(features.get(0) instanceof RimAssociation))
      return false; 
    if (level != 0 || features.get(0).getFeatureDefinition().getOriginalPath() != null)
      if (!matches(features.get(0).getFeatureDefinition().getOriginalPath().get(features.get(0).getFeatureDefinition().getOriginalPath().size()-1), a))
        return false;
    return true;
  }

  /**
   * With no features, a single empty instance is built with no candidates, so it gets only fixed
   * or default values and mandatory children. Otherwise each source association gives one
   * instance, filled at level 0 from its own target's features, because their paths are relative
   * to that class.
   */
  private void createAssociation(RimClass target, Association a, List<RimFeature> features, int level)  throws H3ETException  {
   if (features.size() == 0) {
     RimClass clss = new RimClass(a.getTarget());
     RimAssociation assoc = new RimAssociation(a, clss);
     target.getFeatures().add(assoc);
     rehydrateClass(clss, a.getTarget(), null, features, 0, 1);
    } else {
      for (RimFeature f : features) { 
        CloneClass c = a.getTarget();
        // For an abstract target, the concrete choice is picked by comparing against the
        // definition of the source's target class.
        if (c.isAbstract()) 
          c = findMatchingChoice(a.getTarget(), ((RimAssociation) f).getTarget().getDefinition());          
        RimClass clss = new RimClass(c); 
        RimAssociation assoc = new RimAssociation(a, clss);
        target.getFeatures().add(assoc);            
        rehydrateClass(clss, ((RimAssociation) f).getTarget().getDefinition(), ((RimAssociation) f).getTarget(), ((RimAssociation) f).getTarget().getFeatures(), 0, 2);
      } 
    }
  }

  /**
   * Searches depth-first, matching on raw instance name and source model reference. The first hit
   * in choice order wins, and null means no choice matched.
   */
  private CloneClass findMatchingChoice(CloneClass target, CloneClass goal) throws H3ETException {
    if (target.getRawInstanceName().equals(goal.getRawInstanceName()) && target.getSourceModelRef().equals(goal.getSourceModelRef()))
      return target;
    
    for (ExtendingClass clss : target.getChoices()) {
      CloneClass result = findMatchingChoice(clss, goal);
      if (result != null)
        return result;
    }
    return null;
  }

  private void createCollapsedAssociation(RimClass target, Association a, List<RimFeature> features, int level) throws H3ETException {
    // Special case: a single repeating attribute holding a DSET or BAG under a repeating
    // association becomes one target instance per item. For example, a set of 3 items gives 3
    // associations, each carrying one item.
    if (features.size() == 1 && features.get(0) instanceof RimAttribute && features.get(0).getFeatureDefinition().getCardinality().getMax() > 1 && a.getCardinality().getMax() > 1) {
      RimAttribute at = (RimAttribute) features.get(0);
      if (at.getValue() instanceof IsoDSET || at.getValue() instanceof IsoBAG) {
        IsoCOLL<IsoANY> coll = (IsoCOLL<IsoANY>) at.getValue();
        Attribute attr = (Attribute) a.getTarget().getFeatureByName(features.get(0).getFeatureDefinition().getName());
        // If the target class declares the attribute itself, the item is added directly. Otherwise
        // it is pushed down a level through a one-element candidate list.
        boolean here = attr != null;
        List<RimFeature> ft = null;
        if (!here) {
          ft = new ArrayList<RimFeature>();
          // This one RimAttribute is reused for every item. setValue replaces its value before
          // each call, and addAttribute wraps the value in a new RimAttribute, so earlier
          // instances keep their own item.
          ft.add(new RimAttribute((Attribute) features.get(0).getFeatureDefinition(), null));
        }
        for (IsoANY i : coll.getItem()) {
          RimClass clss = new RimClass(a.getTarget()); 
          RimAssociation assoc = new RimAssociation(a, clss);
          target.getFeatures().add(assoc);
          if (here)
            addAttribute(clss, attr, i);
          else {
            ((RimAttribute) ft.get(0)).setValue(i);
            rehydrateClass(clss, a.getTarget(), null, ft, level + 1, 3);
          }
        }
        return;
      }
    } 
    // Otherwise, a single target instance receives all the features one level deeper, where their
    // next path step is matched.
    RimClass clss = new RimClass(a.getTarget());
    RimAssociation assoc = new RimAssociation(a, clss);
    target.getFeatures().add(assoc);
    rehydrateClass(clss, a.getTarget(), null, features, level + 1, 4);
  }

  
  /**
   * A feature with an original path is picked by its step at index level; at level 1, path [p, q,
   * attr] is tested on q. A feature without a path is picked only if it is itself a matching
   * association. Features with no definition are skipped.
   */
  private List<RimFeature> collectFeatures(Association a, List<RimFeature> candidateFeatures, int level) throws H3ETException {
    List<RimFeature> result = new ArrayList<RimFeature>();
    for (RimFeature f : candidateFeatures) {
      Feature defn = f.getFeatureDefinition();
      if (defn != null) {
        if (defn.getOriginalPath() != null) {
          if (defn.getOriginalPath().size() > level && matches(defn.getOriginalPath().get(level), a))
            result.add(f);
        }
        else if (f instanceof RimAssociation) {
          if (matches(f.getFeatureDefinition(), a))
            result.add(f);
        }
      }
    }
    return result;
  }

  /**
   * Non-associations never match. Against a concrete target, both the association names and the
   * target class names must be equal.
   */
  private boolean matches(Feature f, Association b) throws H3ETException {
    if (!(f instanceof Association))
      return false;
    
    Association a = (Association) f;
    CloneClass tgt = b.getTarget();
    // the target of b is abstract: match against its choices
    if (tgt.isAbstract())
      return matchesByTarget(a, tgt);
    else if (a.getName().equals(b.getName()) && a.getTarget().getName().equals(b.getTarget().getName()))
      return true;
    else 
      return false;    
  }

  /**
   * Choices are tried recursively first, then tgt itself is compared by name and source model
   * reference, so an abstract class can also match directly.
   */
  private boolean matchesByTarget(Association a, CloneClass tgt) throws H3ETException {
    if (tgt.isAbstract()) {
      for (ExtendingClass e : tgt.getChoices())
        if (matchesByTarget(a, e))
          return true;
    }
    if (a.getTarget().getName().equals(tgt.getName()) && a.getTarget().getSourceModelRef().equals(tgt.getSourceModelRef()))
      return true;
    else
      return false;
  }

  /**
   * Sources are tried in order, and the first one that adds a value returns. A fixed value for
   * simple types overrides source data. Next comes a source attribute of the same name, then the
   * default, then a fixed value for CD types. If none applies, the attribute is omitted. NP
   * conformance excludes fixed values.
   */
  private void rehydrateAttribute(RimClass target, Attribute defn, CloneClass sourceDefn, List<RimFeature> candidateFeatures, int level) throws H3ETException {
    
    if (typeIsSimple(defn) && defn.getConformance() != Conformance.NP) {
      if (rehydrateAttributeWithFixedValue(target, defn))
        return;
    }
    
    if (isSameClass(target.getDefinition(), sourceDefn)) {
      for (RimFeature f : candidateFeatures) {
        if (f instanceof RimAttribute) {
          RimAttribute a = (RimAttribute) f;
          // The path must end exactly at this level; at level 1, for example, a path [assoc, attr]
          // of size 2 qualifies.
          if ((a.getDefinition().getOriginalPath() == null || a.getDefinition().getOriginalPath().size() == level+1) && a.getDefinition().getName().equals(defn.getName())) {
            addAttribute(target, defn, a.getValue());
            return;
          }
        }
      }
    } else {
      // When the classes differ, source values are ignored after this diagnostic, and only
      // defaults or CD fixed values can apply.
      System.out.println("Shouldn't get to here - class structure is wrong?. attribute = "+defn.getPath()+", tgt = "+target.getDefinition().getPackagedName()+"."+target.getDefinition().getName()+", src = "+sourceDefn.getPackagedName()+"."+sourceDefn.getName()+", defn path = "+dotForm(defn.getOriginalPath()));
    }
    if (defaultValues && defn.hasDefaultValue() && typeIsSimple(defn)) {
      // todo: this logic over the default values is getting pretty messy
      addAttribute(target, defn, factory.newSimpleByType(defn.getDataType().getType(), defn.getDefaultValue(), defn.getVocabInfo()));      
      return;
    }
    if (defn.getConformance() != Conformance.NP && defn.getDataType() != null && defn.getDataType().getType().getId() == TypeId.CD && rehydrateAttributeWithFixedValue(target, defn))
      return;    
  }

  /**
   * Joins instance names with commas, or returns "null" for a missing path. It is used only in the
   * diagnostic message.
   */
  private String dotForm(List<Feature> originalPath) throws H3ETException {
    if (originalPath == null)
      return "null";
    boolean first = true;
    StringBuilder b = new StringBuilder();
    for (Feature f : originalPath) {
      if (first)
        first = false;
      else
        b.append(",");
      b.append(f.getInstanceName());
    }
    return b.toString();
  }
  
  /**
   * Precedence is an explicit fixed value, then the vocabulary code, then a sole vocabulary fixed
   * value; two or more fixed values give nothing. Returns whether an attribute was added.
   */
  private boolean rehydrateAttributeWithFixedValue(RimClass target, Attribute defn) throws H3ETException {
    String value = null;
    if (defn.hasFixedValue()) 
      value = defn.getFixedValue();
    else if (defn.hasVocabInfo() && defn.getVocabInfo().hasCode())
      value = defn.getVocabInfo().getCode().getCode();
    else if (defn.hasVocabInfo()) {
      VocabularyConstraints vocabInfo = defn.getVocabInfo();
      if (vocabInfo.getFixedValues() != null && vocabInfo.getFixedValues().size() == 1)
        value = vocabInfo.getFixedValues().get(0);
    }
    if (value != null)
      addAttribute(target, defn, factory.newSimpleByType(defn.getDataType().getType(), value, defn.getVocabInfo()));      
    return value != null; 

  }

  /**
   * Only BL, ST, CS, INT and REAL count, and a null data type does not. CD is excluded, which is
   * why rehydrateAttribute checks it separately at the end.
   */
  private boolean typeIsSimple(Attribute attribute) {
    if (attribute.getDataType() == null)
      return false;
    switch (attribute.getDataType().getType().getId()) {
    case BL : 
    case ST : 
    case CS  : 
    case INT : 
    case REAL : return true;
    default: return false;
    }
  }

  private void addAttribute(RimClass target, Attribute tgtDefn, IsoANY value) throws H3ETException {
    RimAttribute attr = new RimAttribute(tgtDefn, value);
    target.getFeatures().add(attr);
  }

  /**
   * Compares name and source model reference, whereas findMatchingChoice compares raw instance
   * names.
   */
  private boolean isSameClass(CloneClass c1, CloneClass c2) throws H3ETException {
    return c1.getName().equals(c2.getName()) && c1.getSourceModelRef().equals(c2.getSourceModelRef());
  }

}
