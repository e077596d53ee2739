/*
 * Keeps three lifecycle flags for an ad and reports each real change to a listener as a property
 * change event named "clicked", "closed" or "showed". Setting a flag to its current value fires
 * nothing. reset clears all three without firing, so a later set to true fires again.
 */
package com.torvito;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

class AdStatus {
	private boolean clicked = false;
	private boolean closed = false;
	private boolean showed = false;
	protected PropertyChangeSupport propertyChangeSupport;
	public void reset() {
		clicked = false;
		closed = false;		
		showed = false;
	}	
	public void setClicked(boolean clicked) {
		boolean oldClicked = this.clicked;
	    this.clicked = clicked;
	    if (oldClicked != this.clicked) {
		    if(propertyChangeSupport !=null){
		    	propertyChangeSupport.firePropertyChange("clicked", oldClicked, this.clicked );
		    }
	    }
	}
	public void setClosed(boolean closed) {
		boolean oldClosed = this.closed;
	    this.closed = closed;
	    if (oldClosed != this.closed) {
		    if(propertyChangeSupport !=null){
		    	propertyChangeSupport.firePropertyChange("closed", oldClosed, this.closed );
		    }
	    }
	}
	public void setShowed(boolean showed) {
		boolean oldShowed = this.showed;
	    this.showed = showed;
	    if (oldShowed != this.showed) {
		    if(propertyChangeSupport !=null){
		    	propertyChangeSupport.firePropertyChange("showed", oldShowed, this.showed);
		    }
	    }
	}
	public void addPropertyChangeListener(PropertyChangeListener listener){
	    // Each call creates a new support object, so only the most recently added listener
	    // receives events.
	    propertyChangeSupport = new PropertyChangeSupport(this);
	    propertyChangeSupport.addPropertyChangeListener(listener);
	}	
}
