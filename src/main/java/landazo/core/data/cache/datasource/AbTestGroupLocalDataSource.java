/*
 * Keeps A/B test groups and versions in memory and persists each as a JSON string through
 * SharedPreferencesProvider, using Gson to convert both ways. A setter replaces the in-memory
 * collection and writes its JSON. A getter returns the in-memory collection when it has items and
 * otherwise parses the stored JSON. The parsed value is never stored back into the fields, so
 * until a setter runs, each getter call parses the stored string again.
 */
package landaZo.core.data.cache.datasource;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import preferences.SharedPreferencesProvider;

public final class AbTestGroupLocalDataSource {
  private final SharedPreferencesProvider sharedPreferencesProvider;

  /**
   * Empty until setAbTestGroups runs; while it is empty, getAbTestGroups falls back to the stored
   * JSON.
   */
  private List abTestGroups;

  private Set abTestVersions;

  public AbTestGroupLocalDataSource(SharedPreferencesProvider sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    abTestGroups = new ArrayList();
    abTestVersions = new LinkedHashSet();
  }

  /**
   * A missing stored value (null) yields a new empty list rather than an error.
   */
  private List abTestGroupsFromJson(
      String json) {
    if (json == null) {
      return new ArrayList();
    }
    Type type = new AbTestGroupLocalDataSource$abTestGroupsFromJson$type$1().getType();
    Object result = new Gson().fromJson(json, type);
    // Gson returns null for input such as an empty string or "null", and this check then throws a
    // NullPointerException instead of returning null.
    Intrinsics.checkNotNull(result);
    return (List) result;
  }

  private String abTestGroupsToJson(
      List abTestGroups) {
    String json = new Gson().toJson(abTestGroups);
    return json;
  }

  private Set abTestVersionsFromJson(
      String json) {
    if (json == null) {
      return new LinkedHashSet();
    }
    Type type = new AbTestGroupLocalDataSource$abTestVersionsFromJson$type$1().getType();
    Object result = new Gson().fromJson(json, type);
    Intrinsics.checkNotNull(result);
    return (Set) result;
  }

  private String abTestVersionsToJson(
      Set abTestVersions) {
    String json = new Gson().toJson(abTestVersions);
    return json;
  }

  /**
   * Returns the live field, not a copy, whenever it is non-empty, so callers that change the
   * returned list change this cache.
   */
  public final List getAbTestGroups() {
    return this.abTestGroups.isEmpty() ?
        abTestGroupsFromJson(sharedPreferencesProvider.getAbTestGroups()) : this.abTestGroups;
  }

  public final Set getAbTestVersions() {
    return this.abTestVersions.isEmpty() ?
        abTestVersionsFromJson(sharedPreferencesProvider.getAbTestVersions()) : this.abTestVersions;
  }

  public final void setAbTestGroups(List abTestGroups) {
    // The copy is taken before clear() so that passing the list this object returned, which is the
    // field itself, does not empty the input before addAll.
    List groupsCopy = new ArrayList(abTestGroups);
    this.abTestGroups.clear();
    this.abTestGroups.addAll(groupsCopy);

    SharedPreferencesProvider provider = sharedPreferencesProvider;
    provider.setAbTestGroups(abTestGroupsToJson(groupsCopy));
  }

  public final void setAbTestVersions(Set newAbTestVersions) {
    // Copied first for the same reason as in setAbTestGroups; LinkedHashSet keeps insertion order
    // and drops duplicates.
    Set versionsCopy = new LinkedHashSet(newAbTestVersions);
    this.abTestVersions.clear();
    this.abTestVersions.addAll(versionsCopy);

    SharedPreferencesProvider provider = sharedPreferencesProvider;
    provider.setAbTestVersions(abTestVersionsToJson(versionsCopy));
  }
}
