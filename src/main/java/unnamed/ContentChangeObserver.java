/*
 * Refreshes the volume display of a speaker-test activity whenever observed content changes.
 * target must be an EarSpeakerTestActivity when kind is 1 and a LoudSpeakerTestActivity otherwise,
 * or the cast in onChange throws ClassCastException.
 */
package unnamed;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

import com.obdevia.deviceinfo.tests.EarSpeakerTestActivity;
import com.obdevia.deviceinfo.tests.LoudSpeakerTestActivity;

/**
 * What kind selects: 1 an ear speaker test and any other value a loud speaker test.
 */
public final class ContentChangeObserver
extends ContentObserver {
   public final byte kind;
   public final  Object target;

    public ContentChangeObserver(final ThemedActivity activity, final Handler handler, byte kind) {
      super(handler);
       this.kind = kind;
       target = activity;
   }



   
   @Override
   public final  boolean
   deliverSelfNotifications() {
      // Kind 0 also receives changes this observer itself causes; other kinds keep the
      // ContentObserver default.
      switch (this.kind) {
         default: {
   return super.deliverSelfNotifications();
         }
         case 0: 
      }
      return true;
   }
   
   @Override
   public final  void
   onChange(final boolean selfChange) {
      // selfChange is ignored; every change calls updateVolumeUi(true) on the target.
      switch (kind) {
         default: {
           LoudSpeakerTestActivity ld = (LoudSpeakerTestActivity) target;
           final int DEFAULT_STATE = LoudSpeakerTestActivity.DEFAULT_FLAGS;
           ld.updateVolumeUi(true);
            return;
         }
         case 1: {
           EarSpeakerTestActivity ea = (EarSpeakerTestActivity) target;
           final int NO_FLAGS = EarSpeakerTestActivity.DEFAULT_STATE;
           ea.updateVolumeUi(true);

            return;
         }
      }
   }
}
