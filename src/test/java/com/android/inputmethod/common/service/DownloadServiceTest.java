/*
 * Starts DownloadService with a StickerModel extra and checks the result both on disk and over the
 * EventBus. The test registers itself so that onMessageEvent records each PositionEvent's
 * position. It waits until that position equals the sticker id 201. It then expects an unpacked
 * 1.png and a sticker.json that parses back to id 201 in the StickerFiles cache folder for that
 * id. The ContentServer and the file downloader binding from StoreTestSupport are set up before
 * the service starts.
 */
package com.android.inputmethod.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.keyboard.ui.sticker.StickerFiles;
import app.keyboard.ui.sticker.StoreTestSupport;

import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.listener.event.PositionEvent;
import com.android.inputmethod.common.utils.IoUtils;
import com.google.gson.Gson;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    /**
     * Position from the latest PositionEvent; it is 0 until one arrives.
     */
    private int downloaded;

    /**
     * EventBus calls this for each PositionEvent once the test has registered itself.
     */
    @Subscribe
    public void onMessageEvent(PositionEvent event) {
        downloaded = event.position;
    }

    @After
    public void tearDown() throws Exception {
        StoreTestSupport.tearDown();
    }

    @Test
    public void stickerDownloadUnpacksThePackBesideItsJsonAndTellsItsId() throws Exception {
        StoreTestSupport.server();
        StoreTestSupport.bindFileDownloader();
        EventBus.getDefault().register(this);
        // The model carries id 201, a name and the zip URL that the service downloads.
        StickerModel model = new Gson().fromJson("{\"id\":201,\"name\":\"Smiles\","
                + "\"url\":\"https://www.stickers.example/files/stickers/201.zip\"}", StickerModel.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class);
        intent.putExtra("sticker_model", model);
        // startCommand(0, 1) passes the intent to onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);

        // The event's position carries the sticker id, 201.
        assertTrue(StoreTestSupport.waitFor(() -> downloaded == 201));
        File pack = StickerFiles.getCacheStickerFile(201);
        assertTrue(new File(pack, "1.png").isFile());
        String json = IoUtils.readText(new File(pack, "sticker.json"));
        assertEquals(201, new Gson().fromJson(json, StickerModel.class).getId());
    }
}
