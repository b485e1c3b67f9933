package telnevan.InTime;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;

/**
 * Wraps a written-book item. The title, author and pages are kept in the item's book meta, so a
 * time card carries its time as an item.
 */
public class BookItem
{
	private ItemStack item;
	
	public BookItem(ItemStack item)
	{
		this.item = item;
	}
	
	public ItemStack getItemStack()
	{
		return this.item;
	}
	
	private BookMeta getBookMeta()
	{
		// The cast holds only for an item whose meta is a BookMeta; any other item throws
		// ClassCastException.
		return (BookMeta) this.item.getItemMeta();
	}
	
	public String getTitle()
	{
		return this.getBookMeta().getTitle();
	}
	
	public void setTitle(String title)
	{
		BookMeta meta = this.getBookMeta();
		meta.setTitle(title);
		// Bukkit's getItemMeta gives a copy, so a change counts only once it is written back with
		// setItemMeta.
		this.item.setItemMeta(meta);
	}
	
	public String getAuthor()
	{
		return this.getBookMeta().getAuthor();
	}
	
	public void setAuthor(String author)
	{
		BookMeta meta = this.getBookMeta();
		meta.setAuthor(author);
		this.item.setItemMeta(meta);
	}
	
	public String[] getPages()
	{
		return this.getBookMeta().getPages().toArray(new String[0]);
	}
	
	public void setPages(String[] pages)
	{
		BookMeta meta = this.getBookMeta();
		meta.setPages(pages);
		this.item.setItemMeta(meta);
	}
}
