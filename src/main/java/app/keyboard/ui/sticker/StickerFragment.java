/*
 * Shows the sticker home list. loadData starts a fetch on the image executor, onLoadResponse turns
 * the JSON reply into adapter items, and notifyLoadFinished posts a refresh through the handler.
 * Tapping a category opens StickerCategoryActivity with the category list as JSON, and sticker
 * downloads run through a dialog that can also be completed by a PositionEvent from EventBus. The
 * banner pager's auto-scroll follows visibility, resume and pause, and the EventBus registration
 * made in initViews is undone in onDestroy.
 */
package app.keyboard.ui.sticker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import app.keyboard.R;
import app.keyboard.ui.BaseFragment;

import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.listener.PauseOnFling;
import com.android.inputmethod.common.listener.StateListener;
import com.android.inputmethod.common.listener.event.PositionEvent;
import com.android.inputmethod.common.service.DownloadService;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.common.utils.ThreadPools;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StickerFragment extends BaseFragment implements StickerAdapter.StickerClickListener
{
   /**
    * Set from the host activity in initViews, and told through onOpen when a category screen is
    * opened.
    */
   StateListener activityListener;

   /**
    * Carries posted refresh work; onDestroy removes everything still queued on it.
    */
   @SuppressLint("HandlerLeak")
   Handler handler = new StickerFragmentHandler(this);

   StickerAdapter adapter;
   /**
    * Holds the open download dialog and the sticker id it belongs to; onMessageEvent completes the
    * dialog only for that id.
    */
   StickerDialog dialog;
   int dialogStickerId;

   @Override
   protected final int getLayoutId()
   {
      return R.layout.hz;
   }

   @Override
   protected final void initViews()
   {
      EventBus.getDefault().register(this);
      // The host activity must implement StateListener, or this cast throws ClassCastException.
      activityListener = (StateListener)getActivity();
      final RequestManager manager = Glide.with(this);
      RecyclerView stickers = (RecyclerView)rootView.findViewById(R.id.vf);
      stickers.addOnScrollListener(new PauseOnFling(manager));
      adapter = new StickerAdapter(getActivity(), manager);
      adapter.setClickListener(this);
      stickers.setHasFixedSize(true);
      stickers.setAdapter(adapter);
      stickers.setLayoutManager(new LinearLayoutManager(getActivity()));
      stickers.addOnScrollListener(new StickerFragmentScrollListener(this));
   }

   @Override
   public void setUserVisibleHint(boolean isVisibleToUser)
   {
      // Before initViews has run, or when there is no banner, adapter or bannerPager is null and
      // the hint only reaches super.
      if(adapter != null && adapter.bannerPager != null)
      {
         if(isVisibleToUser)
            adapter.bannerPager.startAutoScroll();
         else
            adapter.bannerPager.stopAutoScroll();
      }
      super.setUserVisibleHint(isVisibleToUser);
   }

   @Override
   protected final void loadData(boolean visible)
   {
      // Loads happen only while the fragment is visible, and every visible call fetches again;
      // dataLoaded is set but does not stop later loads.
      if(!visible)
         return;
      if(!dataLoaded)
         dataLoaded = true;
      loadStickers();
   }

   private void loadStickers()
   {
      // The fetch runs on the image executor instead of the calling thread.
      ThreadPools.getInstance().getImageExecutor().execute(new StickerFetchRunnable(this));
   }

   final void notifyLoadFinished(boolean success)
   {
      // A fragment that is no longer attached has no activity, so the result is dropped.
      if(getActivity() == null)
         return;
      // The adapter refresh, with its success flag, runs on the handler's thread instead of the
      // caller's.
      handler.post(new StickerAdapterRefreshRunnable(this, success));
   }

   @Override
   public final void reloadStickers()
   {
      // An error row, if one is shown, switches to its loading state before the fetch restarts.
      if(adapter.loadErrorViewHolder != null)
         adapter.loadErrorViewHolder.showLoading();
      loadStickers();
   }

   @Override
   public void onDestroy()
   {
      super.onDestroy();
      EventBus.getDefault().unregister(this);
      // Dropping queued handler work keeps posted refreshes from running on a destroyed fragment.
      handler.removeCallbacksAndMessages(null);
   }

   @Override
   public final void shareSticker(StickerModel model, ImageView image, ImageView share)
   {
      StickerFiles.openStickerDetail(getActivity(), model, image, share);
   }

   @Override
   public final void openCategory(StickerModel model)
   {
      Intent intent = new Intent(getContext(), StickerCategoryActivity.class);
      List<StickerModel> list = new ArrayList<>();
      // Item 0 is expected to be the type-9 category row, and only its type-8 children go into the
      // list.
      List<StickerItem> categories = adapter.items.get(0).children;
      for(StickerItem item : categories)
      {
         if(item.type != 8)
            continue;
         StickerModel sticker = item.sticker;
         list.add(sticker);
         // The extras record the tapped category's id and its index in the filtered list; for
         // example, children header, A and B with B tapped give list [A, B] and index 1.
         if(model.getId() == sticker.getId())
         {
            intent.putExtra("sticker_category_current_id", sticker.getId());
            intent.putExtra("sticker_category_current_index", list.size() - 1);
         }
      }
      intent.putExtra("sticker_category_list_text", new Gson().toJson(list, new FragmentStickerListTypeToken(this).getType()));
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
      activityListener.onOpen();
   }

   @Override
   public final void downloadSticker(StickerModel model, ImageView icon, TextView title)
   {
      FragmentActivity activity = getActivity();
      if(activity == null)
         return;
      dialog = new StickerDialog(activity, model.getIcon(), new StickerDownloadCompleteListener(this, model, icon, title, activity));
      // The id is stored so that a later PositionEvent for this sticker can complete this dialog.
      dialogStickerId = model.getId();
      dialog.show();
      File file = StickerFiles.getCacheStickerFile(model.getId());
      // A cached directory for this id means the sticker is already on disk, so the dialog
      // completes at once and no DownloadService is started.
      if(file.isDirectory())
      {
         dialog.onDownloadComplete();
         return;
      }
      Intent intent = new Intent(activity, DownloadService.class);
      intent.putExtra("sticker_model", model);
      activity.startService(intent);
   }

   /**
    * Runs on the main thread. event.position carries a sticker id, and 0 is ignored; the dialog
    * completes only for the current id and only when its cache directory exists.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onMessageEvent(PositionEvent event)
   {
      if(event == null)
         return;
      if(event.position == 0)
         return;
      File file = StickerFiles.getCacheStickerFile(event.position);
      if(event.position != dialogStickerId || !file.isDirectory() || dialog == null)
         return;
      dialog.onDownloadComplete();
   }

   @Override
   public void onResume()
   {
      super.onResume();
      // Auto-scroll resumes with the fragment and stops again in onPause.
      if(adapter != null && adapter.bannerPager != null)
         adapter.bannerPager.startAutoScroll();
   }

   @Override
   public void onPause()
   {
      super.onPause();
      if(adapter != null && adapter.bannerPager != null)
         adapter.bannerPager.stopAutoScroll();
   }

   static void onLoadFailed(StickerFragment fragment)
   {
      fragment.notifyLoadFinished(false);
   }

   // Parses the server response and fills the adapter with the category row and the sticker items.
   static void onLoadResponse(StickerFragment fragment, String json)
   {
      try
      {
         // A Gson parse failure, like any other exception here, ends in the catch and reports
         // failure.
         StickerTypeModel model = new Gson().fromJson(json, StickerTypeModel.class);
         List<StickerModel> categoryList = model.categoryList;
         List<StickerModel> stickerList = model.stickerList;
         // Only a reply with neither list counts as failure; either list alone is enough to
         // continue.
         if(stickerList == null && categoryList == null)
         {
            fragment.notifyLoadFinished(false);
            return;
         }
         StickerAdapter adapter = fragment.adapter;
         // The leading type-7 loading item is removed only on API 21 and above. On older versions it
         // stays in the list.
         if(Build.VERSION.SDK_INT >= 21)
         {
            // drop a leading item of type 7 together with its view holder
            synchronized(adapter.items)
            {
               if(!adapter.items.isEmpty() && adapter.items.get(0).type == 7)
               {
                  adapter.items.remove(0);
                  adapter.loadErrorViewHolder = null;
               }
            }
         }
         if(categoryList != null)
         {
            float radius = ScreenUtils.dpToPx(5.0F);
            StickerItem header = new StickerItem();
            // The row's children start with one type-3 header, followed by one type-8 item per
            // category.
            header.type = 3;
            List<StickerItem> categories = new ArrayList<>();
            categories.add(header);
            for(StickerModel category : categoryList)
            {
               StickerItem item = new StickerItem();
               item.type = 8;
               item.sticker = category;
               item.name = category.getName();
               // Each category gets a gradient from its start color to its end color; a color
               // string that parseColor rejects throws, and the whole load fails.
               GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
                     new int[]{Color.parseColor(category.getStartBgColor()),
                     Color.parseColor(category.getEndBgColor())});
               drawable.setCornerRadius(radius);
               item.icon = drawable;
               categories.add(item);
            }
            StickerAdapter categoryAdapter = fragment.adapter;
            // the category row always sits at the top and replaces an older one
            synchronized(categoryAdapter.items)
            {
               if(categoryAdapter.items.size() > 0 && categoryAdapter.items.get(0).type == 9)
                  categoryAdapter.items.remove(0);
               StickerItem group = new StickerItem();
               group.type = 9;
               group.children = categories;
               categoryAdapter.items.add(0, group);
            }
         }
         List<StickerItem> stickers = new ArrayList<>();
         if(stickerList != null)
         {
            // Stickers become type-4 items in reply order, and a missing sticker list yields an
            // empty list.
            for(int i = 0; i < stickerList.size(); i++)
            {
               StickerItem item = new StickerItem();
               item.type = 4;
               item.sticker = stickerList.get(i);
               stickers.add(item);
            }
         }
         // Stickers go to addStickers even when the list is empty, and success is reported
         // afterwards.
         fragment.adapter.addStickers(stickers);
         fragment.notifyLoadFinished(true);
      }
      catch(Exception e)
      {
         com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
         fragment.notifyLoadFinished(false);
      }
   }
}
