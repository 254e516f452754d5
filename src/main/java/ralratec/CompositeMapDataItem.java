package ralratec;

/**
 * A data item composed of image map data items.
 */
public interface CompositeMapDataItem
{
}
