package com.torvito;

import android.util.SparseArray;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.lang.ref.WeakReference;

class InterstitialAdStatus{
	/**
	 * This map is static, so statuses in different objects that share an event id reach the same
	 * listener. It holds them weakly, so an ad that is gone (and its Context) is not kept.
	 */
	private static SparseArray<WeakReference<PropertyChangeSupport>> propertyChangeSupportMap=new SparseArray<WeakReference<PropertyChangeSupport>>();
	private static int EVENT_ID_COUNTER=1;
	
	private int event_id=0;
	private PropertyChangeSupport support;
	
	public InterstitialAdStatus() {
		// Each instance built this way gets a new id: 1, 2, 3 and so on.
		event_id=EVENT_ID_COUNTER++;
	}
	
	public InterstitialAdStatus(int id){
		event_id=id;
		WeakReference<PropertyChangeSupport> ref=propertyChangeSupportMap.get(id);
		support=ref==null?null:ref.get();
	}
	
	private void fireEvent(String prop,boolean value){
		if(support!=null){
			// The old value is passed as !value so the two differ. PropertyChangeSupport skips
			// events whose old and new values are equal.
			support.firePropertyChange(prop, !value, value);
		}
	}
	
	public int getEventId(){
		return event_id;
	}
	
	public void reset(){
		
	}
	
	/**
	 * This replaces any listener already registered under the same id. Only the last one stays.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener){
		support=new PropertyChangeSupport(this);
		support.addPropertyChangeListener(listener);
		propertyChangeSupportMap.put(event_id, new WeakReference<PropertyChangeSupport>(support));
	}
	/**
	 * fires the clicked event when status is true
	 */
	public void setClicked(boolean status){
		if(status){
			fireEvent("clicked",status);
		}
	}
	/**
	 * fires the closed event when status is true
	 */
	public void setClosed(boolean status){
		if(status){
			fireEvent("closed",status);
		}
	}
	/**
	 * fires the showed event when status is true
	 */
	public void setShowed(boolean status){
		if(status){
			fireEvent("showed",status);
		}
	}
}
