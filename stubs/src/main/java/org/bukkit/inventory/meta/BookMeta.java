package org.bukkit.inventory.meta;

import java.util.Arrays;
import java.util.List;

/** Stand-in for the Bukkit API (see README.md): a written book's title, author and pages. */
public class BookMeta extends ItemMeta {
	private String title;
	private String author;
	private List<String> pages = List.of();

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public List<String> getPages() {
		return pages;
	}

	public void setPages(String... pages) {
		this.pages = Arrays.asList(pages);
	}

	@Override
	public String toString() {
		return "\"" + title + "\" by " + author + " " + pages;
	}
}
