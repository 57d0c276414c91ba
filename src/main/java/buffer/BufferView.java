/*
 * Wraps a ByteBuffer with public position, limit and offset fields. getShort reads at limit plus
 * index when index is below offset, otherwise returns 0.
 */
package buffer;

import common.Singleton;

import java.nio.ByteBuffer;

public class BufferView
{
    public int position;
    public ByteBuffer buffer;
    public int limit;
    public int offset;


    public BufferView()
    {
        if (Singleton.instance == null)
        {
            Singleton.instance = new Singleton();
        }
    }

    public final int getShort(int index)
    {
        if (index < offset)
            return buffer.getShort(limit + index);
        else
            return 0;
    }
}
