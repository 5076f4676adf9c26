/*
 * Directed graph of arbitrary objects in which each node maps to the list of nodes it depends on.
 * A depth-first topological sort orders dependencies before their dependents and rejects cycles.
 * Nodes must be added with addNode before addEdge can link them. Edge lists are created lazily and
 * recycled through a small pool when clear empties the graph. getSortedNodes reuses one result
 * list on every call, so a list returned earlier changes when the method is called again.
 */
package app.layout;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import androidx.collection.SimpleArrayMap;

public final class DependencyGraph {
    /**
     * Holds up to 10 spare, emptied edge lists for reuse by obtainList.
     */
    private final Pools.Pool listPool = new Pools.SimplePool(10);
    /**
     * Key is a node; the value is its dependency list, or null while it has none.
     */
    private final SimpleArrayMap adjacencyMap = new SimpleArrayMap();
    private final ArrayList sortedNodes = new ArrayList<>();
    /**
     * Holds the nodes on the current depth-first path, not every node seen; finished nodes are
     * recognised by their presence in the result list.
     */
    private final HashSet visitedNodes = new HashSet<>();

    /**
     * Post-order visit in which dependencies go into result before the node itself. For example,
     * with A depending on B and B on C, visiting A appends C, B, A. Reaching a node that is still
     * on the current path means a cycle, and the method throws. The result.contains check is
     * linear, so a full sort is quadratic in the node count.
     */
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
        ArrayList list = (ArrayList) listPool.acquire();
        return list == null ? new ArrayList<>() : list;
    }

    private void releaseList(ArrayList list) {
        list.clear();
        listPool.release(list);
    }

    /**
     * Records that node depends on dependency. Duplicate edges are not filtered out and appear
     * twice in the list.
     */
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

    /**
     * Adding a node that already exists keeps its existing edges.
     */
    public void addNode(Object node) {
        if (!adjacencyMap.containsKey(node)) {
            adjacencyMap.put(node, null);
        }
    }

    /**
     * Each edge list is emptied and returned to the pool before the map is cleared, so later
     * addEdge calls can reuse it.
     */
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

    /**
     * Collects the nodes that list this node as a dependency, that is, its dependents. Returns
     * null rather than an empty list when there are none.
     */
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

    /**
     * Visits every key in map order. Nodes already emitted are skipped, so each node appears once.
     * A cycle throws partway through and leaves the shared list partly filled.
     */
    public ArrayList getSortedNodes() {
        sortedNodes.clear();
        visitedNodes.clear();
        int size = adjacencyMap.size();
        for (int i = 0; i < size; i++) {
            visitNode(adjacencyMap.keyAt(i), sortedNodes, visitedNodes);
        }
        return sortedNodes;
    }

    /**
     * Scans every edge list; returns true once some node is found to depend on this one.
     */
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
