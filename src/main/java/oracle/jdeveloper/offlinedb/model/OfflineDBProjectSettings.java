package oracle.jdeveloper.offlinedb.model;

import java.io.File;
import java.net.MalformedURLException;

import oracle.ide.model.ContentSet;
import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;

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
    String jpr = URLFileSystem.toFile(m_project.getURL()).getPath();
    File root = new File(jpr.substring(0, jpr.length() - ".jpr".length()), "database");
    try {
      return new ContentSet(root.toURI().toURL());
    }
    catch (MalformedURLException e) {
      throw new IllegalArgumentException(e);
    }
  }
}
