/*
 * Holds an immutable pair of library name and version, compared and hashed by both fields and
 * printed as LibraryVersion{libraryName=..., version=...}.
 */
package app.library;

public final class LibraryVersion {
  public final String libraryName;

  public final String version;

  public LibraryVersion(String libraryName, String version) {
    this.libraryName = libraryName;
    // A null version throws before the object is usable; libraryName is stored without a check.
    if (version != null) {
      this.version = version;
      return;
    }
    throw new NullPointerException("Null version");
  }

  public final boolean equals(Object paramObject) {
    if (paramObject == this)
      return true; 
    if (paramObject instanceof LibraryVersion) {
      if (this.libraryName.equals(((LibraryVersion)paramObject).libraryName) && this.version.equals(((LibraryVersion)paramObject).version))
        return true; 
    } 
    return false;
  }

  public final int hashCode() {
    // 0xF4243 equals 1000003, so the name hash is xored with the multiplier, scaled by it, then
    // xored with the version hash; both fields feed the hash just as they feed equals.
    return (1000003 * (this.libraryName.hashCode() ^ 0xF4243)) ^ this.version.hashCode();
  }

  public final String toString() {
    StringBuilder stringBuilder = new StringBuilder("LibraryVersion{libraryName=");
    stringBuilder.append(this.libraryName);
    stringBuilder.append(", version=");
    return stringBuilder.append(this.version).append("}").toString();
  }
}
