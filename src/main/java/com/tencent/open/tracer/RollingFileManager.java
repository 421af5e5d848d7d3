/*
 * Works out which log file to write to. Logs live under a base directory, with one subfolder per
 * day named in the yyyy-MM-dd pattern and numbered files inside each day's folder. getCurrentFile
 * maps the current time to that day's folder, lists the files that nameFilter accepts and sorts
 * them with fileOrder. It then returns the last one, or the next number once that file outgrows
 * maxFileSize, or number 1 for an empty folder, deleting files beyond maxFileCount along the way.
 * deleteExpired separately removes day folders whose parsed date is older than maxAge.
 */
package com.tencent.open.tracer;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;

public class RollingFileManager {
  /**
   * Shared by every instance. The same pattern turns a time into a folder name in getDateDir and
   * turns a folder name back into a time in parseFileDate, so the two stay in step only while both
   * use this one format.
   */
  private static SimpleDateFormat dateFormat = DateFormats.create("yyyy-MM-dd");

  /**
   * Read only by deleteExpired, to choose which entries of the base directory are checked for age;
   * files inside a day folder go through nameFilter instead.
   */
  private static FileFilter logFileFilter = new LogFileFilter();

  private File dir;

  private int maxFileCount;

  /**
   * Compared with the last file's length in bytes, and a file counts as full only once it is
   * strictly larger than this.
   */
  private int maxFileSize;

  private int bufferSize;

  private long flushInterval;

  private String prefix;

  private int retainCount;

  private String suffix;

  private FileFilter nameFilter;

  private Comparator<? super File> fileOrder;

  /**
   * In milliseconds, compared with the current time minus the date parsed from a folder name.
   */
  private long maxAge;

  public RollingFileManager(File paramFile, int paramInt1, int paramInt2, int paramInt3, String paramString1, long paramLong1, int paramInt4, String paramString2, long paramLong2)
  {
    // Every one of these defaults is replaced by the setter calls below, and the setters store
    // values unchecked, including null strings.
    this.prefix = "Tracer.File";
    this.maxFileSize = 2147483647;
    this.maxFileCount = 2147483647;
    this.bufferSize = 4096;
    this.flushInterval = 10000L;
    this.retainCount = 10;
    this.suffix = ".log";
    this.maxAge = 9223372036854775807L;
    this.nameFilter = new CacheFileFilter(this);
    this.fileOrder = new FileOrderComparator(this);
    setDir(paramFile);
    setMaxFileCount(paramInt1);
    setMaxFileSize(paramInt2);
    setBufferSize(paramInt3);
    setPrefix(paramString1);
    setFlushInterval(paramLong1);
    setRetainCount(paramInt4);
    setSuffix(paramString2);
    setMaxAge(paramLong2);
  }

  public static long parseFileDate(File paramFile)
  {
    try
    {
      // DateFormat.parse reads from the start of the name, so a folder named in the yyyy-MM-dd
      // pattern yields midnight of that day in the format's time zone; a name that cannot be
      // parsed falls through to -1.
      long l = dateFormat.parse(paramFile.getName()).getTime();
      return l;
    }
    catch (Exception localException)
    {
    }
    return -1L;
  }

  private File fileForTime(long paramLong)
  {
    File localFile = getDateDir(paramLong);
    return selectLogFile(localFile);
  }

  private File selectLogFile(File paramFile)
  {
    File[] localFile1 = listLogFiles(paramFile);
    File localFile2;
    if ((localFile1 != null) && (localFile1.length != 0))
    {
      sortFiles(localFile1);
      // The last entry in fileOrder's sort order is the one that keeps receiving writes.
      int i = -1 + localFile1.length;
      localFile2 = localFile1[i];
      // This is the number of leading sorted files to delete so that maxFileCount remain; a result
      // of zero or less deletes nothing.
      int j = localFile1.length - getMaxFileCount();
      // The newest file is full: continue in the next numbered file
      if ((int)localFile2.length() > getMaxFileSize())
      {
        // The 1 and the index are added as ints before the suffix is appended, so a last file
        // named 4.log gives 5.log; an unparsable index of -1 gives 0.log.
        localFile2 = new File(paramFile, 1 + parseIndex(localFile2) + getSuffix());
        // The new file is not on disk yet but will add one. With maxFileCount 3 and files 1.log to
        // 4.log, where 4.log is full, j = 4 - 3 + 1 = 2, so 1.log and 2.log go, leaving 3.log,
        // 4.log and the new 5.log.
        j++;
      }
      // Drop the oldest files beyond the allowed count
      for (int k = 0; k < j; k++)
      {
        localFile1[k].delete();
      }
    }
    else
    {
      // listFiles returns null when the folder cannot be listed, and that case is handled like an
      // empty folder, so numbering starts at 1.
      localFile2 = new File(paramFile, "1" + getSuffix());
    }
    // Only a path is returned; this method never creates the file itself.
    return localFile2;
  }

  static int parseIndex(File paramFile)
  {
    try
    {
      String str = paramFile.getName();
      // The index is the text before the first dot, so 12.log gives 12. A name with no dot makes
      // substring throw, and a name starting with a dot parses an empty string; both end at -1.
      int i = str.indexOf('.');
      String nsubstr = str.substring(0, i);
      int ni = Integer.parseInt(nsubstr);
      return ni;
    }
    catch (Exception localException)
    {
    }
    return -1;
  }

  public File getCurrentFile()
  {
    // Each call may create today's folder and delete surplus files, and it repeats the listing and
    // sorting every time.
    return fileForTime(System.currentTimeMillis());
  }

  public File getDateDir(long paramLong)
  {
    // DateFormat.format accepts a Number as milliseconds. With a null dir, the folder is resolved
    // relative to the working directory.
    File localFile = new File(getDir(), dateFormat.format(Long.valueOf(paramLong)));
    // The boolean result is ignored, since false is the normal outcome when the folder already
    // exists.
    localFile.mkdirs();
    return localFile;
  }

  public void setMaxFileSize(int paramInt)
  {
    this.maxFileSize = paramInt;
  }

  public void setPrefix(String paramString)
  {
    this.prefix = paramString;
  }

  public File[] sortFiles(File[] paramArrayOfFile)
  {
    Arrays.sort(paramArrayOfFile, this.fileOrder);
    return paramArrayOfFile;
  }

  // Removes the date folders older than the maximum age
  public void deleteExpired()
  {
    if (getDir() != null)
    {
      // The static logFileFilter is used here, not the per-instance nameFilter.
      File[] arrayOfFile = getDir().listFiles(logFileFilter);
      if (arrayOfFile != null)
      {
        int i = arrayOfFile.length;
        for (int j = 0; j < i; j++)
        {
          File localFile = arrayOfFile[j];
          long l = parseFileDate(localFile);
          // A name that fails to parse gives -1, so its age works out to now + 1 and it is removed
          // unless maxAge is at least that; with maxAge at Long.MAX_VALUE, no parsed date ever
          // qualifies. With maxAge 86,400,000 (one day), a folder dated two days back has an age
          // over 172,800,000 and is deleted.
          if (System.currentTimeMillis() - l > getMaxAge())
            FileDeleter.delete(localFile);
        }
      }
    }
  }

  public void setMaxFileCount(int paramInt)
  {
    this.maxFileCount = paramInt;
  }

  public void setFlushInterval(long paramLong)
  {
    this.flushInterval = paramLong;
  }

  public void setSuffix(String paramString)
  {
    this.suffix = paramString;
  }

  public File[] listLogFiles(File paramFile)
  {
    return paramFile.listFiles(this.nameFilter);
  }

  public String getPrefix()
  {
    return this.prefix;
  }

  public void setBufferSize(int paramInt)
  {
    this.bufferSize = paramInt;
  }

  public void setMaxAge(long paramLong)
  {
    this.maxAge = paramLong;
  }

  public void setDir(File paramFile)
  {
    this.dir = paramFile;
  }

  public int getMaxFileSize()
  {
    return this.maxFileSize;
  }

  public void setRetainCount(int paramInt)
  {
    this.retainCount = paramInt;
  }

  public int getMaxFileCount()
  {
    return this.maxFileCount;
  }

  public int getBufferSize()
  {
    return this.bufferSize;
  }

  public File getDir()
  {
    return this.dir;
  }

  public int getRetainCount()
  {
    return this.retainCount;
  }

  public String getSuffix()
  {
    return this.suffix;
  }

  public long getMaxAge()
  {
    return this.maxAge;
  }
}
