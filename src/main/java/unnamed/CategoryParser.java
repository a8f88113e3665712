package unnamed;

import java.util.Hashtable;

//This class is to parse the Category XML

public final class CategoryParser
{
	//**** Constructor
	public CategoryParser(String xml, Callback cb)
	{
		XmlNode root = XmlParser.parse(xml);
		System.out.println("\nroot " + root.name + ", has " + root.childCount() + " children");

		// Child 0 holds the count, so the category loop starts at index 1.
		XmlNode child = root.child(0);
		System.out.println("count" + " = " + child.value);
		//reset Application State
		AppState.getInstance();
		Hashtable c = AppState.getCategories();
		c.clear();
		// These are a special option's categories, so CategoryScreen2 may not reuse them.
		AppState.lastCity = "";
		
		//to parse the Category XML document
		for(int i=1; i<root.childCount(); i++)
		{
			XmlNode categoryNode = root.child(i); 	
			System.out.println("\nchild " + root.name + ", has " + categoryNode.childCount() + " children");
			Category cat = new Category();

			for(int j=0; j<categoryNode.childCount(); j++)
			{
				XmlNode categoryDetail = categoryNode.child(j);	
				String name = categoryDetail.name;
				System.out.println("@@@@*****+++####  child " + categoryDetail.name) ;

				if (name.equals("id"))
				{
					cat.id = categoryDetail.value;	
				}
				else if(name.equals("name"))
				{
					cat.name = categoryDetail.value;
				}
				else if(name.equals("scategoires"))
				{
					for (int n = 0; n < categoryDetail.childCount(); n++)
					{
						XmlNode sub = categoryDetail.child(n);

						// Each sub-category node must have its name at child 0 and its id at child
						// 1. A repeated name replaces the earlier one.
						String subname = sub.child(0).value;

						String id = sub.child(1).value;

						SubCategory subCategory = new SubCategory();

						subCategory.name=subname;

						subCategory.id=id;

						cat.subcategories.put(subname, subCategory);
					}

				}
			} 
			// Categories are keyed by name, so a repeated name replaces the earlier category.
			c.put(cat.name , cat);
		}		
		// The callback runs only after every category is stored.
		cb.onComplete();	
	}
}
