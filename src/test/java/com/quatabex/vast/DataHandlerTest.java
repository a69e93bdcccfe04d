/*
 * Reads the channel list through DataHandler, then the content document of its first channel. It
 * checks that there are two channels and that the first names its content XML. It also checks that
 * the content gives the chapter number, the video base URL, the multimedia name and its relative
 * file path, and one related item.
 */
package com.quatabex.vast;

import static org.junit.Assert.assertEquals;

import com.quatabex.neoxkidz.AppTestSupport;
import com.quatabex.vast.model.Canales;
import com.quatabex.vast.model.ContentData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataHandlerTest {

    @Test
    public void readsTheChannelListAndAChannelsContent() {
        AppTestSupport.startStandIns();
        DataHandler dataHandler = new DataHandler();

        Canales canales = dataHandler.getChannelsDataList();
        assertEquals(2, canales.getCanales().size());
        assertEquals("http://www.tvchannels.example/generico/kids.xml", canales.getCanales().get(0).getXmlContent());

        // unknown elements such as <emision> are skipped
        ContentData content = dataHandler.getContentDataFromCanal(canales.getCanales().get(0));
        // The chapter number comes back as an Integer, so it is compared with a boxed value.
        assertEquals(Integer.valueOf(12), content.getNumeroCapitulo());
        assertEquals("http://static.cdn.example/video/", content.getUrlContent().getUrlMp4Video());
        assertEquals("Pocoyo", content.getMultimedias().getMultimedia().getName());
        // The file path is kept relative, apart from the base URL read above.
        assertEquals("video/ep12.mp4", content.getMultimedias().getMultimedia().getMultimediaFile().getUrl());
        assertEquals(1, content.getMultimedias().getRelacionados().getMultimedias().size());
    }
}
