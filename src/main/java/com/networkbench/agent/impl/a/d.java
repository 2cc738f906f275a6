/*
 * Reports an uncaught crash: it builds a one-entry JSON array from the thread, throwable and
 * timestamp and passes it to j.a(context).a with the mobileDiagnosticsData kind, but only when o.o
 * rejects nothing about the key from d_2. The inner Properties subclass keeps one crash as reason,
 * source line and timestamp in a cache-directory file named with the "crashInstance." prefix. It
 * compares a record with stored ones, so a repeat of the same crash within seven days can be told
 * apart from an older one.
 */
package com.networkbench.agent.impl.a;

import android.content.Context;
import android.util.Log;

import com.networkbench.agent.impl.b.l;
import com.networkbench.agent.impl.b.m_2;
import com.networkbench.agent.impl.b.r;
import com.networkbench.agent.impl.d_2;
import com.networkbench.agent.impl.e.j;
import com.networkbench.agent.impl.e.o;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InterruptedIOException;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class d implements b {
   /**
    * Log tag for the inner class: "Gm" plus the simple class name, which gives "Gmd".
    */
   private static final String a = "Gm" + d.class.getSimpleName();
   private static final com.networkbench.agent.impl.c.c c = com.networkbench.agent.impl.c.d.a();
   private String b_3;

   public void a(String value) {
      this.b_3 = value;
   }

   /**
    * Entry point for a crash. It delegates to b and prints any JSONException, so a failure to
    * build the payload never leaves this method as an exception.
    */
   @Override
   public void a(Thread thread, Throwable throwable, long timestamp) {
      try {
         this.b(thread, throwable, timestamp);
      } catch (JSONException e) {
         e.printStackTrace();
      }

   }

   /**
    * Synchronized, so two threads that crash together build and send their payloads one at a time.
    * The log field is the string form of c.a(0), and level is always 3.
    */
   private synchronized void b(Thread thread, Throwable throwable, long timestamp) throws JSONException {
      c crashInfo = new c(thread, throwable);
      Context context = d_2.c().p();
      JSONArray array = new JSONArray();
      JSONObject entry = new JSONObject();
      entry.put("timestamp", timestamp);
      entry.put("message", crashInfo.a());
      entry.put("log", crashInfo.a(0).toString());
      entry.put("level", 3);
      entry.put("appstart", d_2.c().x());
      array.put(entry);
      // The send runs only when o.o(key) is false. Each checked exception from the send is printed
      // and dropped, so a failed upload neither retries nor propagates.
      String key = d_2.c().q();
      if (!o.o(key)) {
         try {
            j.a(context).a(context, j.b.mobileDiagnosticsData, key, array.toString());
         } catch (InterruptedIOException e) {
            e.printStackTrace();
         } catch (r e) {
            e.printStackTrace();
         } catch (m_2 e) {
            e.printStackTrace();
         } catch (com.networkbench.agent.impl.b.o e) {
            e.printStackTrace();
         } catch (l e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * One crash record held as string properties. The constructor sets reason, sourceLine and
    * timestamp; sessionID and eventTime are filled in only by a(), from a matching stored file.
    */
   class a extends Properties {
      private static final long b = 1L;
      /**
       * Prefix for saved records: a() selects files by it, and d() writes
       * cacheDir/crashInstance.<timestamp>.
       */
      private static final String c = "crashInstance.";
      private static final String d_3 = "reason";
      private static final String e = "sourceLine";
      private static final String f = "eventTime";
      private static final String g = "timestamp";
      private static final String h = "sessionID";

      a(String reason, String sourceLine, long timestamp) {
         this.setProperty("reason", reason);
         this.setProperty("sourceLine", sourceLine);
         this.setProperty("timestamp", String.valueOf(timestamp));
      }

      private a() {
      }

      /**
       * Cache directory of the d_2 context, or null when that context is null.
       */
      private File b() {
         Context context = d_2.c().p();
         return context != null?context.getCacheDir():null;
      }

      /**
       * Scans saved records and stops at the first readable one whose reason and sourceLine match
       * this one. Unreadable or non-matching files are skipped, and the result is true when no
       * file matches.
       */
      boolean a() {
         boolean result = true;
         File[] files = this.b().listFiles(new FileFilter() {
            @Override
            public boolean accept(File candidate) {
               return candidate.getName().startsWith("crashInstance.");
            }
         });
         if(files == null || files.length < 1) {
            return result;
         } else {
            File[] candidates = files;
            int count = files.length;

            for(int i = 0; i < count; ++i) {
               File file = candidates[i];
               Log.d(d.a, "checking " + file.getAbsolutePath());
               a stored = this.a(file);
               if(stored != null && this.b(stored)) {
                  // A match at least seven days old is deleted and the result stays true. A newer
                  // match makes the result false and copies its timestamp, sessionID and eventTime
                  // into this record.
                  if(this.a(this.c(), stored.c())) {
                     if(!file.delete()) {
                        Log.d(d.a, "Failed to delete " + file.getAbsolutePath());
                     }
                  } else {
                     result = false;
                     this.setProperty("timestamp", stored.getProperty("timestamp"));
                     this.setProperty("sessionID", stored.getProperty("sessionID"));
                     this.setProperty("eventTime", stored.getProperty("eventTime"));
                  }
                  break;
               }
            }

            return result;
         }
      }

      /**
       * Timestamp as a long, or 0 when it is missing or not numeric.
       */
      private long c() {
         return this.a("timestamp");
      }

      /**
       * True only for the same crash recorded less than seven days apart; a null other gives
       * false.
       */
      boolean a(a other) {
         return this.b(other)?!this.a(this.c(), other.c()):false;
      }

      /**
       * A null reason or sourceLine on this record matches any value; a non-null one must be
       * equal. Example: reason null and sourceLine "A:10", against an other with sourceLine
       * "A:10", gives true.
       */
      boolean b(a other) {
         boolean same = false;
         if(other != null) {
            String property = this.getProperty("reason");
            if(property == null || property.equals(other.getProperty("reason"))) {
               property = this.getProperty("sourceLine");
               if(property == null || property.equals(other.getProperty("sourceLine"))) {
                  same = true;
               }
            }
         }

         return same;
      }

      // True when the two times lie at least seven days apart
      private boolean a(long first, long second) {
         // Argument order does not matter because the difference is made non-negative. 604800000
         // ms is 7 × 24 × 3600 × 1000, so a gap of exactly seven days counts.
         long difference = first - second;
         if(difference < 0L) {
            difference *= -1L;
         }

         return difference >= 604800000L;
      }

      /**
       * Loads a record, or returns null if opening or parsing throws; the stream is closed either
       * way.
       */
      private a a(File file) {
         a loaded;
         FileInputStream in = null;
         try {
            loaded = new a();
            in = new FileInputStream(file);
            loaded.load(in);
         } catch (Exception ex) {
            loaded = null;
         } finally {
            if (in != null) {
               try {
                  in.close();
               } catch (Exception ignored) {
               }
            }
         }

         return loaded;
      }

      /**
       * Returns false on any exception, including a null cache directory. A record with the same
       * timestamp overwrites the earlier file.
       */
      private boolean d() {
         File directory = this.b();

         boolean saved;
         FileOutputStream out = null;
         try {
            out = new FileOutputStream(directory.getAbsolutePath() + File.separator + "crashInstance." + this.getProperty("timestamp"));
            this.store(out, null);
            out.close();
            // Cleared after a successful close, so the finally block does not close the stream
            // twice.
            out = null;
            saved = true;
         } catch (Exception ex) {
            Log.d(d.a, "Failed to save crash file", ex);
            saved = false;
         } finally {
            if (out != null) {
               try {
                  out.close();
               } catch (Exception ignored) {
               }
            }
         }

         return saved;
      }

      /**
       * Missing or non-numeric values give 0; for example, "abc" gives 0 and "1500" gives 1500.
       */
      private long a(String key) {
         long value = 0L;

         try {
            value = Long.parseLong(this.getProperty(key));
         } catch (Exception ignored) {
            ;
         }

         return value;
      }
   }
}
