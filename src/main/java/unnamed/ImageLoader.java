package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Single background thread that decodes queued images into the cache in j. getImage starts it the
 * first time something is queued.
 */
public final class ImageLoader extends Thread

{

	// Vector containing arrays of args for decode calls

	private Vector pending = new Vector();

	private Object lock = new Object();

	private static ImageLoader instance = new ImageLoader();

	private ImageLoader() {

	}

	public static ImageLoader getInstance() {

		return instance;

	}

	public final void run() {

		while (true) {
			try {
				// Sleeps until wake() notifies. wake() notifies only when the queue is non-empty.
				if ((pending == null) || (pending.size() == 0)) {

					try {

						synchronized (lock) {

							// Checked again under the lock, so a wake() after the first check is not missed.
							if (pending.size() == 0) lock.wait();

						}

					} catch (InterruptedException ie) {

					}

				}

				// When flag 0x40000 is set, flush the cache for the first
				// queued resource

				if (a.c(0x40000)) {

					try {

						// Flushes the cache for the resource of the first queued entry. Failures
						// are ignored.
						j.a(1, ((aj) ((Object[]) pending.elementAt(0))[0]));

					} catch (Throwable t) {

						// Do nothing; this is best attempt, no checks

					}

				}

				Object[] o;

				Image img;

				aj res;

				boolean isVisible;

				long lastTime = bj.currentTimeMillis();

				short left = -1, right = -1, bottom = -1;

				int top = -1;

				int n = 0;

				// Now go ahead and load the queued images
				for (; n < pending.size(); n++) {

					try {

						o = (Object[]) pending.elementAt(n);

						if ((o == null) || (o.length != 5)) {

							continue;

						}

						res = (aj) o[0];

						ah f = (ah) o[1];

						// o[3][0] holds the tag index and o[3][1] the image index into res.e.
						int tagIndex = ((int[]) o[3])[0];

						int imgIndex = ((int[]) o[3])[1];

						int[] xy = (int[]) o[4];

						// Stop processing the queue once the resource is flagged

						if (ab.a_26(res.f_4, 1)) {

							// Entries after this one are not decoded. They are still dropped below.
							n = pending.size();

							break;

						}

						try {

							// If reading fails, the bounds keep -1 or the previous entry's values,
							// since they are declared outside the loop.
							left = res.c_4;

							top = res.e_2;

							right = res.i_6;

							bottom = res.j_6;

						} catch (Exception e) {

						}

						isVisible = res.a(f, tagIndex, left, top, right, bottom, 0);

						if (isVisible) {

							j.a_27();

							// Decodes only when the entry is visible and nothing is cached under
							// key o[2].
							Image cached = j.a_36(o[2]);

							if (cached == null)

							{

								// Load the image

								img = loadImage(res, imgIndex, xy);

								j.a(o[2], img);

							}

						}

						// Counts every processed entry on the resource, visible or not.
						res.n_2++;

						// Only repaint after 0.3 seconds have elapsed or
						// when the last decode is completed

						if (bj.currentTimeMillis() - lastTime >= 300) {

							j.a_27().M();

							lastTime = bj.currentTimeMillis();

						} else if (n == pending.size() - 1) {

							j.a_27().M();

						}

					} catch (Throwable t) {

						// Do nothing

					}

				}

				// The entries this pass went through are removed, including skipped and malformed
				// ones. Entries queued meanwhile stay for the next pass.
				while (n-- > 0) pending.removeElementAt(0);

			} catch (Throwable t) {

				// Do nothing; best try, no checks

			}

		}

	}

	/**
	 * On OutOfMemoryError, clears this resource's cache and retries once. Other failures get no
	 * retry. Any failed decode falls back to ab.a_3.
	 */
	private static Image loadImage(aj res, int i, int coordsArray[])

	{

		Image img = null;

		try

		{

			img = decodeImage(res, i, coordsArray);

		}

		catch (OutOfMemoryError oome)

		{

			bb.a(bb.l_4, 1L, true);

			// Clear the image cache, and try again

			try

			{

				j.a(1, res);

			} catch (Throwable t) {

				// Do nothing

			}

			try

			{

				img = decodeImage(res, i, coordsArray);

			} catch (Throwable t) {

				// Do nothing

			}

		}

		catch (Throwable t)

		{

			bb.a(bb.l_4, 1L, true);

		}

		if (img == null) {

			img = ab.a_3;

		}

		return img;

	}

	/**

	 * Decodes images

	 * 

	 * @param i
	 *            Index of the image within the resource's images Vector

	 * @param coordsArray
	 *            the size the image is stretched to, or null for no stretching

	 */

	private static Image decodeImage(aj res, int i, int coordsArray[])

	{

		Image img = null;

		try

		{

			// A slot may already be null after an earlier failed decode. It is then skipped.
			byte[] imgData = (byte[]) res.e.elementAt(i);

			if (imgData != null) {

				// A decode failure nulls the slot in res.e, so getImage returns null for it
				// instead of queueing it again.
				try {

					img = ab.a_15(imgData, imgData.length);

					int actWidth = img.getWidth();

					int actHeight = img.getHeight();

					if (coordsArray != null)

					{

						if ((actHeight != coordsArray[1]) || (actWidth != coordsArray[0])) {

							// For a target of 100x50, an actual size of 40x30 is scaled (60 >=
							// 50). An actual size of 40x20 keeps its real size unless one of the
							// two ab/a checks forces scaling.
							if (!ab.a_29(imgData) || a.a().a_2(53)

									|| ((actWidth << 1) >= coordsArray[0]) || ((actHeight << 1) >= coordsArray[1])) {

								img = ab.a(img, coordsArray[0], coordsArray[1]);

							}

						}

					}

				} catch (Exception e) {

					// Invalid data

					res.e.setElementAt(null, i);

				}

			}

			return img;

		} catch (Exception e) {

		}

		return img;

	}

	/**
	 * Collects the cache keys of the images this resource's tags refer to, as a set with key ==
	 * value. Returns null for a missing resource or reader, or a flagged resource.
	 */
	public static Hashtable buildTable(aj res) {

		if ((res == null) || (res.a_11 == null) || ab.a_26(res.f_4, 1)) {

			return null;

		}

		Hashtable seen = new Hashtable(32);

		int imageType = -1;

		int width = -1;

		int height = -1;

		int imgIndex = -1;

		byte[] imgData;

		int coords[] = new int[4];

		coords[0] = res.c_4;

		coords[1] = res.e_2;

		coords[2] = res.i_6;

		coords[3] = res.j_6;

		ah[] fArray = { res.a_7 };

		int[] indexArray = { -1 };

		// fArray and indexArray are in/out cursors that a_11.a advances on each call. The loop
		// ends when it returns null.
		while ((imgData = res.a_11.a(res.a_7, -2310491728513387781L, coords, fArray, indexArray, 1)) != null) {

			imageType = ah.a(imgData);

			if (aj.f_2(imgData[0])) {

				int[] sizes;

				if (imgData[0] == 3) {

					sizes = aj.d_7;

				} else {

					sizes = aj.k_5;

				}

				imgIndex = ah.a_12(imgData, sizes, 0);

				width = ah.a(res, fArray[0], indexArray[0]);

				height = fArray[0].a_9(res, indexArray[0]);

			} else if (imageType != -1) {

				imgIndex = res.a_19.a(imageType, 0x33);

				if (imgIndex != -1) {

					int[] dims = ab.a_16(res.a_11.a_4(imgIndex));

					width = dims[0];

					height = dims[1];

				}

			}

			// Descends into a nested tag. The index is reset to -1, matching the initial cursor,
			// so the scan starts at that tag's beginning.
			if ((fArray[0].a_8[indexArray[0]]) instanceof ah) {

				fArray[0] = (ah) (fArray[0].a_8[indexArray[0]]);

				indexArray[0] = -1;

			}

			// Skips entries without an image index or stored bytes.
			if ((imgIndex == -1) || (res.a_11.a_4(imgIndex) == null)) {

				continue;

			}

			int[] coordsArray;

			int dataIndex = -1;

			byte[] storedData = res.a_11.a_4(imgIndex);

			if (storedData == null) {

				continue;

			}

			if (res.j_4(imgIndex)) {

				dataIndex = res.a_39(imgIndex);

			} else {

				dataIndex = ((Integer) res.f.elementAt(imgIndex)).intValue();

			}

			coordsArray = sizeFor(res, imgData, dataIndex, width, height);

			Long hash = ab.a(storedData, dataIndex, coordsArray[0], coordsArray[1]);

			seen.put(hash, hash);

		}

		return seen;

	}

	/**
	 * Returns {width, height}. The box from attributes 42/43 is used only when both are positive,
	 * otherwise the image's real size. When r_2 is false, the passed size is returned unchanged.
	 */
	public static int[] sizeFor(aj res, byte imgData[], int dataIndex, int width, int height) {

		int[] coordsArray = null; // maxWidth, maxHeight

		if (res.r_2()) {

			int pos = ah.a(imgData);

			int iMaxWidth = 0;

			int iMaxHeight = 0;

			if (pos != -1) {

				iMaxWidth = ah.a(42, pos, res, 0);

				iMaxHeight = ah.a(43, pos, res, 0);

			}

			if ((iMaxWidth > 0) && (iMaxHeight > 0)) {

				coordsArray = new int[] { iMaxWidth, iMaxHeight };

			} else {

				// Use the image's real size

				coordsArray = ab.a_16((byte[]) res.e.elementAt(dataIndex));

			}

		} else

		{

			coordsArray = new int[] { width, height };

		}

		return coordsArray;

	}

	/**
	 * Flushes the image cache
	 */

	public static void clearCache() {

		j.a(1, null);

	}

	/**

	 * Gets an image, queuing it for decoding if it is not cached yet

	 * 

	 * @param res
	 *            The resource to which the image belongs

	 * @param f
	 *            The tag of the image

	 * @param tagIndex
	 *            The index of the tag

	 * @param flags
	 *            The flags checked for a link image

	 * @param imgIndex
	 *            The index of the image within the document

	 * @param coordsArray
	 *            The coordinates of the image or "text" placeholder

	 */

	public static Image getImage(aj res, ah f, int tagIndex, int flags,

			int imgIndex, int[] coordsArray, boolean isText) {

		// Link images: a value prefixed "ext:li:" (7 characters) is resolved from the remainder.
		// Anything else returns null.
		if (ab.a_26(flags, 1)) {

			String array = ab.a_28((byte[]) res.d_2.elementAt(imgIndex));

			if (!ab.c_5(array) && array.startsWith("ext:li:")) {

				return ak.a_5(ab.b_12(array.substring(7)));

			}

			return null;

		}

		Object key;

		int index = -1;

		Object tmp = res.f.elementAt(imgIndex);

		key = null;

		if (tmp != null) {

			if (res.j_4(imgIndex)) {

				index = res.a_39(imgIndex);

			} else {

				index = ((Integer) tmp).intValue();

			}

		}

		Image img = null;

		// Returns null for an out-of-range index or bytes already dropped.
		if ((index < 0) || (index >= res.e.size()) || (res.e.elementAt(index) == null)) {

			return null;

		}

		// Text placeholders keep the caller's coordsArray as the target size.
		if (!isText) {

			byte[] imgData = aj.a_19(f, tagIndex);

			coordsArray = sizeFor(res, imgData, index, coordsArray[0], coordsArray[1]);

		}

		// Check the cache first

		key = decodeData(res, index, coordsArray);

		j.a_27();

		img = j.a_36(key);

		// If it doesn't exist yet, add to cache vector, and start decoding

		try {

			// On a cache miss, the entry is queued and null is returned. The decoded image is
			// found in the cache on a later call. Queueing does not notify the thread, so wake()
			// is needed.
			if ((img == null) && (key != null)) {

				try {

					// Starts the thread only when it is not already running.
					if (instance == null) {

						instance = new ImageLoader();

					}

					if (!instance.isAlive()) {

						instance.start();

					}

				} catch (Exception e) {

				}

				instance.pending.addElement(new Object[] { res, f, key, new int[] { tagIndex, index }, coordsArray });

			}

		} catch (Exception e) {

		}

		return img;

	}

	/**
	 * Cache key built from the image bytes, index and target width and height. coordsArray needs
	 * at least two elements.
	 */
	public static Object decodeData(aj res, int imgIndex, int coordsArray[]) {

		return ab.a((byte[]) res.e.elementAt(imgIndex), imgIndex, coordsArray[0], coordsArray[1]);

	}

	public static void wake() {

		if ((ImageLoader.instance != null)

				&& (ImageLoader.instance.pending != null) && (ImageLoader.instance.pending.size() > 0)) {

			synchronized (ImageLoader.instance.lock) {

				ImageLoader.instance.lock.notify();

			}

		}

	}

}
