/*
 * An option whose aliases are set to a single fixed label when it is constructed. Its description
 * is looked up through Labels.get using a second label.
 */
package com.brabeza.datatable;

public class DescribedOption extends BaseOption
{
	private static final String[] labels = {
		decode(""),
		decode("")
	};

	public DescribedOption()
	{
		aliases = new String[] {labels[1]};
	}

	@Override
	public String getDescription()
	{
		// The lookup runs on every call and is not cached, so it reflects whatever Labels returns
		// at that moment.
		return Labels.get(labels[0]);
	}

	// XOR-decodes an obfuscated literal with a five-value rolling key
	private static String decode(String src)
	{
		if (src.length() == 0) return src;
		char[] chars = src.toCharArray();
		int i = 0;

		do {
			int key;

			switch (i % 5) {
				case 0:
					key = 124;
					break;
				case 1:
					key = 22;
					break;
				case 2:
					key = 35;
					break;
				case 3:
					key = 78;
					break;
				default:
					key = 104;
					break;
			}

			chars[i] ^= key;
			i++;
		} while (i < chars.length);

		return new String(chars).intern();
	}
}
