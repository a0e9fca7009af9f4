package oracle.jdeveloper.offlinedb.model;

import oracle.ide.model.ContentSet;
import oracle.ide.model.Project;

/**
 * The offline database settings of a project: where its offline databases are kept.
 */
public class OfflineDBProjectSettings {

  private final Project m_project;

  private OfflineDBProjectSettings(Project project) {
    m_project = project;
  }

  /**
   * The settings of the project.
   */
  public static OfflineDBProjectSettings getDatabaseSettings(Project project) {
    return new OfflineDBProjectSettings(project);
  }

  /**
   * The folders holding the project's offline databases, rooted at <project folder>/database/.
   */
  public ContentSet getContentSet() {
    return null;
  }
}
