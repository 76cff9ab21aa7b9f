/*
 * Holds one row's title and content as a plain mutable bean; the no-argument constructor leaves
 * both fields null until the setters run.
 */
package com.weltetia.common.ui;

/**
 * style8 列表对话框的一行：标题与内容
 */
public class ListDialogEntity {

	private String title;
	private String content;

	public ListDialogEntity() {
	}

	public ListDialogEntity(String title, String content) {
		this.title = title;
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
