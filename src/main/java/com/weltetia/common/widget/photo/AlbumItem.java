package com.weltetia.common.widget.photo;

/**
 * One picture folder of the device: its bucket id (null for all pictures), its name, how many
 * pictures it holds and the newest one as cover.
 */
public class AlbumItem {
	private final String bucketId;
	private String name;
	private int count;
	private String coverPath;

	public AlbumItem(String bucketId, String name) {
		this.bucketId = bucketId;
		this.name = name;
	}

	public String getBucketId() {
		return bucketId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCount() {
		return count;
	}

	public String getCoverPath() {
		return coverPath;
	}

	final void addPhoto(String path) {
		if (count == 0) {
			coverPath = path;
		}
		count++;
	}
}
