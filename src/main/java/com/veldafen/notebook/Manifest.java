package com.veldafen.notebook;

public final class Manifest {
  public static final class permission {
    /**
     * Full permission name. It begins with the application ID com.veldafen.notebook.
     */
    public static final String TT_PANGOLIN = "com.veldafen.notebook.openadsdk.permission.TT_PANGOLIN";
  }
}
