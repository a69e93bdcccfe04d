package com.quatabex.vast;

import android.util.Log;

import com.quatabex.vast.model.Canal;
import com.quatabex.vast.model.Canales;
import com.quatabex.vast.model.ContentData;
import com.quatabex.vast.model.enumerator.ModelEnum;
import com.thoughtworks.xstream.converters.reflection.AbstractReflectionConverter;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Clase para la obtencion de objetos deserializados con la informacion del API
 * 
 */
public class DataHandler {
	private static final String TAG = "DataHandler";
	
	private XStreamIgnoreElements xstream;
	private URL initUrl;
	private static final String INIT_URL = "http://www.tvchannels.example/generico/canales.xml";
	
	public DataHandler()
	{
		try
		{
			xstream = new XStreamIgnoreElements(ModelEnum.MODELS_VAST);
			initUrl = new URL(INIT_URL);
		}	
		catch (MalformedURLException e) {
			Log.e(TAG, "La url suministrada no es correcta", e);
		}
		catch (Exception e) {
			Log.e(TAG, "Se ha producido un error al inicializar la url con el xml inicial", e);
		}
		
	}
	
	/**
	 * Obtencion de la lista de canales de VAST
	 * @return objeto de los canales deserializados y su informacion
	 */
	public Canales getChannelsDataList() {
		Canales canales = null;
		try
		{
			canales = (Canales) xstream.fromXML(initUrl);
			
		} catch (Exception e)
		{
			Log.e(TAG, "Se ha producido un error al obtener la lista de canales", e);
		}
		return canales;
	}
	
	/**
	 * Obtencion de la informacion de la cadena indicada
	 * @param canal cadena de la que quieres obtener su informacion de su xml remoto
	 */
	public ContentData getContentDataFromCanal(Canal canal)
	{
		ContentData contentData = null;
		try
		{
			URL channelUrl = new URL(canal.getXmlContent());
			contentData = (ContentData) xstream.fromXML(channelUrl);
			
		} catch (AbstractReflectionConverter.UnknownFieldException e) {
			Log.e(TAG, "El objeto a deserializar no contiene una propiedad del xml", e);
		}
		catch (Exception e)
		{
			Log.e(TAG, "Se ha producido un error al intentar obtener datos a partir del canal", e);
		}
		return contentData;
	}
}
