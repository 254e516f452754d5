/*
 * Wraps one Screen, created in the constructor, as a desktop data item. Every accessor here, and
 * getProperty for "JComponent", returns that same Screen, so every caller shares one component.
 */
package cinema;

import assessment.Status;
import assessment.StatusWatcher;

import browser.BrowserInternalFrame;
import browser.DesktopDataItem;

import cinema.viewer.Screen;

import imap.ImageMap;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;

import views.View;
import views.ViewSequence;

public class FileDataItem implements DesktopDataItem, StatusWatcher {

	private String fileName = "unknown.map";
	private String imageFileName = "unknown.jpg";
	private ImageMap imageMap = null;
	private Screen view = null;
	private BrowserInternalFrame imapInternalFrame = null;

	public FileDataItem() {
		view = new Screen();
	}

	public Object getConnectableObject() {
		return view;
	}

	/**
	 * With a sequence, the screen shows the sequence's start control and is registered as the
	 * sequence's view-container listener; without one, the screen is simply started. The screen is
	 * initialized first in both cases.
	 */
	public void initialize(ViewSequence _sequence) {
		if (view != null) {
			view.initialize(null);
		}
		if (_sequence != null) {
			view.setView(_sequence.getStartControl());
			_sequence.setViewContainerAsListener(view);
		} else {
			view.start();
		}
	}

	public void load(String _imagemapFile, String _imageFile) {
	}

	public JComponent buildJComponent(Dimension _d) {
		return view;
	}

	public View getView() {
		return view;
	}

	public Component getScreen() {
		return view;
	}

	public void stop() {
		if (view != null) {
			view.stop();
		}
	}

	/**
	 * The frame is sized from the screen's current size, so the screen should be sized before this
	 * is called.
	 */
	public JInternalFrame buildInternalFrame() {
		JInternalFrame frame = new JInternalFrame();
		Container container = frame.getContentPane();
		container.setLayout(new GridLayout(1, 1));
		container.add(view);

		Dimension d = view.getSize();
		view.setBounds(0, 0, d.width, d.height);
		// Adds two pixels each way around the screen, e.g. a 640x480 screen gives a 642x482 frame.
		Dimension dimension = new Dimension(d.width + 2, d.height + 2);
		frame.setSize(dimension);
		frame.setLocation(20, 20);
		frame.setResizable(true);

		view.initialize(null);
		return frame;
	}

	public Object getProperty(String _property) {
		// Case-insensitive, so "jcomponent" also matches; the dimension passed is ignored by
		// buildJComponent.
		if (_property.equalsIgnoreCase("JComponent")) {
			return buildJComponent(new Dimension(20, 20));
		}
		return null;
	}

	public void update(Status _status) {
	}
}
