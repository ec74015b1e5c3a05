/*
 * A coroutine body with four behaviors picked by mode. Mode 0 copies the installed APK of
 * packageName into a folder path, and mode 1 writes it to a content Uri; each returns whether the
 * copy succeeded. Modes 2 and 3 put packageName and a second string into two TextViews, read from
 * ObjectRef holders in mode 2 and held directly in mode 3. create builds a fresh task of the same
 * mode for each start, and invoke runs its invokeSuspend at once.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;

public final class ApkTask extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * The coroutine scope in modes 0 and 1, but the first view or view holder in modes 2 and 3.
    */
   public Object scope;
   public final String packageName;
   /**
    * The Context in modes 0 and 1, and the second view or view holder in modes 2 and 3.
    */
   public final Object arg1;
   /**
    * The folder path in mode 0, the destination Uri in mode 1, and the text for the second view in
    * modes 2 and 3.
    */
   public final Comparable arg2;
   public final byte mode;

   public ApkTask(Object scope, String packageName, Object arg1, String arg2, Continuation completion, byte mode) {
      super(2, completion);
      this.mode = mode;
      this.scope = scope;
      this.packageName = packageName;
      this.arg1 = arg1;
      this.arg2 = arg2;
   }

   /**
    * Leaves scope unset; create fills it with the coroutine scope it is given.
    */
   public ApkTask(Context context, String packageName, Comparable arg2, Continuation completion, byte mode) {
      super(2, completion);
      this.mode = mode;
      this.arg1 = context;
      this.packageName = packageName;
      this.arg2 = arg2;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      switch (this.mode) {
         // Modes 0 and 1 keep the new scope value, while modes 2 and 3 ignore it and carry their
         // views over from this task.
         case 0: {
            ApkTask task = new ApkTask((Context) this.arg1, this.packageName, (String) this.arg2, completion, (byte) 0);
            task.scope = value;
            return task;
         }
         case 1: {
            ApkTask task = new ApkTask((Context) this.arg1, this.packageName, (Uri) this.arg2, completion, (byte) 1);
            task.scope = value;
            return task;
         }
         case 2:
            return new ApkTask((Ref.ObjectRef) this.scope, this.packageName, (Ref.ObjectRef) this.arg1, (String) this.arg2, completion, (byte) 2);
         default:
            return new ApkTask((TextView) this.scope, this.packageName, (TextView) this.arg1, (String) this.arg2, completion, (byte) 3);
      }
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      CoroutineScope coroutineScope = (CoroutineScope) scope;
      Continuation continuation = (Continuation) completion;
      switch (this.mode) {
         case 0:
            // Modes 0 and 1 pass on the Boolean from invokeSuspend; modes 2 and 3 discard the
            // result and return Unit.
            return ((ApkTask) this.create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
         case 1:
            return ((ApkTask) this.create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
         case 2:
            ((ApkTask) this.create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
         default:
            ((ApkTask) this.create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch (this.mode) {
         case 0: {
            CoroutineScope scope = (CoroutineScope) this.scope;
            ResultKt.throwOnFailure(result);
            Context context = (Context) this.arg1;
            String targetFolder = (String) this.arg2;
            Object outcome;
            try {
               PackageManager packageManager = context.getPackageManager();
               ApplicationInfo applicationInfo = PackageUtils.getPackageInfoOrNull(packageManager, this.packageName, 0).applicationInfo;
               String sourceDir;
               // A missing ApplicationInfo or source path becomes an exception, so, like any throw
               // inside this try, it makes the result false.
               if (applicationInfo == null || (sourceDir = applicationInfo.sourceDir) == null) {
                  throw new IllegalStateException("No source dir");
               }
               File folder = new File(targetFolder);
               // An existing folder is used as it is; otherwise mkdirs has to succeed.
               if (!folder.exists() && !folder.mkdirs()) {
                  throw new IllegalStateException("Cannot create ".concat(targetFolder));
               }
               File sourceFile = new File(sourceDir);
               File targetFile = new File(folder, this.packageName.concat(".apk"));
               // The target file marks success, and a throw from the copy replaces it with a
               // failure; true is returned only in the first case.
               outcome = targetFile;
               // Overwrites any existing file of the same name and copies with an 8192-byte
               // buffer.
               FilesKt.copyTo(sourceFile, targetFile, true, 8192);
            } catch (Throwable e) {
               outcome = ResultKt.createFailure(e);
            }
            return !(outcome instanceof Result.Failure);
         }
         case 1: {
            Uri uri = (Uri) this.arg2;
            Context context = (Context) this.arg1;
            CoroutineScope scope = (CoroutineScope) this.scope;
            ResultKt.throwOnFailure(result);
            try {
               PackageManager packageManager = context.getPackageManager();
               ApplicationInfo applicationInfo = PackageUtils.getPackageInfoOrNull(packageManager, this.packageName, 0).applicationInfo;
               // These early false returns leave the Uri's document in place; only an exception
               // reaches the deletion below.
               if (applicationInfo == null) {
                  return Boolean.FALSE;
               }
               String sourceDir = applicationInfo.sourceDir;
               if (sourceDir == null) {
                  return Boolean.FALSE;
               }
               OutputStream output = context.getContentResolver().openOutputStream(uri);
               if (output == null) {
                  return Boolean.FALSE;
               }
               FileInputStream input = new FileInputStream(sourceDir);
               // both streams are closed, the later failure keeping the earlier one as suppressed
               try {
                  try {
                     // Copies with a 64 KiB buffer; on success the output is closed before the
                     // input.
                     ByteStreamsKt.copyTo(input, output, 65536);
                  } catch (Throwable e) {
                     CloseableKt.closeFinally(output, e);
                     throw e;
                  }
                  output.close();
               } catch (Throwable e) {
                  CloseableKt.closeFinally(input, e);
                  throw e;
               }
               input.close();
               return Boolean.TRUE;
            } catch (Exception e) {
               // a failed copy leaves no partial document behind
               try {
                  DocumentsContract.deleteDocument(context.getContentResolver(), uri);
               } catch (Throwable ignored) {
               }
               return Boolean.FALSE;
            }
         }
         case 2: {
            ResultKt.throwOnFailure(result);
            // Either holder may be empty, and an empty holder's view is skipped.
            TextView firstView = (TextView) ((Ref.ObjectRef) this.scope).element;
            if (firstView != null) {
               firstView.setText(this.packageName);
            }
            TextView secondView = (TextView) ((Ref.ObjectRef) this.arg1).element;
            if (secondView != null) {
               secondView.setText((String) this.arg2);
            }
            return Unit.INSTANCE;
         }
         default:
            // Unlike mode 2, both views are used without a null check.
            ResultKt.throwOnFailure(result);
            ((TextView) this.scope).setText(this.packageName);
            ((TextView) this.arg1).setText((String) this.arg2);
            return Unit.INSTANCE;
      }
   }
}
