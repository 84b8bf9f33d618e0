/*
 * Shows a dialog that previews one sticker file and offers ways to share it. Three buttons send
 * the file straight to fixed app packages through shareTo, and a fourth hands it to
 * FileImportUtils.shareFile. The containers for the three app buttons become visible only when the
 * matching package is installed.
 */
package app.keyboard.ui.sticker;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.android.inputmethod.common.utils.ActivityUtils;
import com.android.inputmethod.common.utils.FileImportUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.vivi.android.keyboard.R;

import java.io.File;
import java.util.List;

public class StickerShareDialog extends AppCompatDialog implements View.OnClickListener
{
   private File file;

   public StickerShareDialog(Context context, File file)
   {
      super(context, R.style.Dialog_Translucent);
      this.file = file;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(app.keyboard.R.layout.cx);
      ImageView preview = (ImageView)findViewById(app.keyboard.R.id.z7);
      RequestManager manager = Glide.with(getContext());
      manager.load(file).into(preview);
      ImageView close = (ImageView)findViewById(app.keyboard.R.id.a05);
      close.setOnClickListener(new StickerShareDismissListener(this));
      ImageView facebook = (ImageView)findViewById(app.keyboard.R.id.za);
      ImageView whatsUp = (ImageView)findViewById(app.keyboard.R.id.zb);
      ImageView snapchat = (ImageView)findViewById(app.keyboard.R.id.zc);
      ImageView more = (ImageView)findViewById(app.keyboard.R.id.zd);
      // Each check shows one container view only when its package is installed, but all four
      // buttons get click listeners whatever the visibility.
      if(ActivityUtils.isPackageInstalled("com.facebook.orca"))
         findViewById(app.keyboard.R.id.xy).setVisibility(View.VISIBLE);
      if(ActivityUtils.isPackageInstalled("com.whatsapp"))
         findViewById(app.keyboard.R.id.xz).setVisibility(View.VISIBLE);
      if(ActivityUtils.isPackageInstalled("com.snapchat.android"))
         findViewById(app.keyboard.R.id.y0).setVisibility(View.VISIBLE);
      facebook.setOnClickListener(this);
      whatsUp.setOnClickListener(this);
      snapchat.setOnClickListener(this);
      more.setOnClickListener(this);
   }

   @Override
   public void dismiss()
   {
      super.dismiss();
   }

   @Override
   public void onClick(View v)
   {
      // The clicked view's id picks the share target, and ids not listed here are ignored.
      switch (v.getId())
      {
         case app.keyboard.R.id.za:
            shareTo("com.facebook.orca");
            break;
         case app.keyboard.R.id.zb:
            shareTo("com.whatsapp");
            break;
         case app.keyboard.R.id.zc:
            shareTo("com.snapchat.android");
            break;
         case app.keyboard.R.id.zd:
            FileImportUtils.shareFile(getContext(), file);
            break;
      }
   }

   /**
    * Sends the file to the first share target whose package equals packageName; if none matches,
    * or the path or the package name is empty, nothing happens.
    */
   private void shareTo(String packageName)
   {
      Context context = getContext();
      String path = file.getPath();
      if(TextUtils.isEmpty(path) || TextUtils.isEmpty(packageName))
         return;
      List<ResolveInfo> list = FileImportUtils.queryShareTargets(context);
      if (ActivityUtils.isNullOrEmpty(list))
         return;
      for (ResolveInfo resolveInfo : list)
      {
         if (!resolveInfo.activityInfo.packageName.equals(packageName))
            continue;
         // The file is exposed as a content URI through FileProvider, using the authority read
         // from string resource ik, so the target app can read it.
         Uri uri = FileProvider.getUriForFile(context, context.getString(app.keyboard.R.string.ik), new File(path));
         Intent intent = new Intent(Intent.ACTION_SEND);
         intent.setType("image/*");
         intent.putExtra(Intent.EXTRA_STREAM, uri);
         intent.setPackage(packageName);
         // Setting the component as well as the package aims the intent at exactly the matched
         // activity.
         intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
         // NEW_TASK lets the activity start from the dialog's context even when that context is
         // not an Activity.
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         context.startActivity(intent);
         break;
      }
   }
}
