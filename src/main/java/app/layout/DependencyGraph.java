package app.layout;

import androidx.core.util.f_2;
import androidx.core.util.g_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import collection.IndexedMap;

public final class DependencyGraph {
    private final f_2 listPool = new g_2(10);
    private final IndexedMap adjacencyMap = new IndexedMap();
    private final ArrayList sortedNodes = new ArrayList<>();
    private final HashSet visitedNodes = new HashSet<>();

    private void visitNode(Object node, ArrayList result, HashSet visiting) {
        if (result.contains(node)) {
            return;
        }
        if (visiting.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visiting.add(node);
        ArrayList edges = (ArrayList) adjacencyMap.get(node);
        if (edges != null) {
            int size = edges.size();
            for (int i = 0; i < size; i++) {
                visitNode(edges.get(i), result, visiting);
            }
        }
        visiting.remove(node);
        result.add(node);
    }

    private ArrayList obtainList() {
        ArrayList list = (ArrayList) listPool.b();
        return list == null ? new ArrayList<>() : list;
    }

    private void releaseList(ArrayList list) {
        list.clear();
        listPool.a(list);
    }

    public void addEdge(Object node, Object dependency) {
        if (!adjacencyMap.containsKey(node) || !adjacencyMap.containsKey(dependency)) {
            throw new IllegalArgumentException("All nodes must be present in the graph before being added as an edge");
        }
        ArrayList edges = (ArrayList) adjacencyMap.get(node);
        if (edges == null) {
            edges = obtainList();
            adjacencyMap.put(node, edges);
        }
        edges.add(dependency);
    }

    public void addNode(Object node) {
        if (!adjacencyMap.containsKey(node)) {
            adjacencyMap.put(node, null);
        }
    }

    public void clear() {
        int size = adjacencyMap.size();
        for (int i = 0; i < size; i++) {
            ArrayList list = (ArrayList) adjacencyMap.valueAt(i);
            if (list != null) {
                releaseList(list);
            }
        }
        adjacencyMap.clear();
    }

    public boolean hasNode(Object node) {
        return adjacencyMap.containsKey(node);
    }

    public List getIncomingNodes(Object node) {
        int size = adjacencyMap.size();
        ArrayList list = null;
        for (int i = 0; i < size; i++) {
            ArrayList edges = (ArrayList) adjacencyMap.valueAt(i);
            if (edges != null && edges.contains(node)) {
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(adjacencyMap.keyAt(i));
            }
        }
        return list;
    }

    public ArrayList getSortedNodes() {
        sortedNodes.clear();
        visitedNodes.clear();
        int size = adjacencyMap.size();
        for (int i = 0; i < size; i++) {
            visitNode(adjacencyMap.keyAt(i), sortedNodes, visitedNodes);
        }
        return sortedNodes;
    }

    public boolean hasIncomingEdge(Object node) {
        int size = adjacencyMap.size();
        for (int i = 0; i < size; i++) {
            ArrayList list = (ArrayList) adjacencyMap.valueAt(i);
            if (list != null && list.contains(node)) {
                return true;
            }
        }
        return false;
    }
}
